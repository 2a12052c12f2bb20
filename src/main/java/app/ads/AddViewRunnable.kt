/*
 * When run, adds the view to the activity's window with the given params; the activity must be a
 * NativeActivity.
 */
package app.ads

import android.app.Activity
import android.app.NativeActivity
import android.view.View
import android.view.WindowManager

class AddViewRunnable(private val activity:Activity, private val view:View,private val params: WindowManager.LayoutParams):Runnable {
    override fun run() {
        (activity as NativeActivity).windowManager.addView(view, params)
    }

}
