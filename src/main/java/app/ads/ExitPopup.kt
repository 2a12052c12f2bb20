/*
 * A popup with the same four buttons as ExitAdWindow but no ad; outside touches and each button
 * dismiss it through their listeners. dismiss() removes the root view only while isShowing is
 * true, so a repeated call does nothing. Showing the popup must add the view and set the flag.
 */
package app.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.R

class ExitPopup(val activity: Activity, val dismissAction:Runnable?=null) {
    var isShowing = false
    val rootView = LayoutInflater.from(activity).inflate(R.layout.exit_window_layout,null)
    init {
        rootView.setOnTouchListener(PopupTouchListener(this))
        rootView.findViewById<View>(R.id.exit).setOnClickListener(PopupExitListener(this))
        rootView.findViewById<View>(R.id.star).setOnClickListener(PopupStarListener(this))
        rootView.findViewById<View>(R.id.remove_ads).setOnClickListener(PopupRemoveAdsListener(this))
        rootView.findViewById<View>(R.id.share).setOnClickListener(PopupShareListener(this))
    }
    fun dismiss(){
        if(isShowing){
        isShowing = false
        activity.windowManager.removeViewImmediate(rootView)
        }
    }

}
