package app.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.LayoutRes
import app.ResId

/**
 * Same buttons as ExitAdWindow but without an ad; isShowing must be set by whoever adds rootView.
 */
class ExitPopup(val activity: Activity, val dismissAction:Runnable?=null) {
    var isShowing = false
    val rootView = LayoutInflater.from(activity).inflate(LayoutRes.exit_window_layout,null)
    init {
        rootView.setOnTouchListener(PopupTouchListener(this))
        rootView.findViewById<View>(ResId.exit).setOnClickListener(PopupExitListener(this))
        rootView.findViewById<View>(ResId.star).setOnClickListener(PopupStarListener(this))
        rootView.findViewById<View>(ResId.remove_ads).setOnClickListener(PopupRemoveAdsListener(this))
        rootView.findViewById<View>(ResId.share).setOnClickListener(PopupShareListener(this))
    }
    fun dismiss(){
        if(isShowing){
        isShowing = false
        // Removed only while isShowing is true, since removing an unattached view throws.
        activity.windowManager.removeViewImmediate(rootView)
        }
    }

}
