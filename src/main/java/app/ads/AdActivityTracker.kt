/*
 * Creates an AdBackKeyView when an AdActivity is created and attaches it to that activity's decor
 * view on start. It requests focus on start and again on resume, so key events reach it. Only one
 * view is held at a time, and destroying any AdActivity clears it.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.gms.ads.AdActivity
import app.util.AppUtils

// Puts a focused view over the ad activity so that the back key finishes it
class AdActivityTracker : Application.ActivityLifecycleCallbacks {

    var adView: AdBackKeyView? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AdActivity) {
            adView = AdBackKeyView(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is AdActivity) {
            // The cast needs the decor view to be a FrameLayout; any other type throws
            // ClassCastException here.
            val rootView = activity.getWindow().decorView as FrameLayout
            AppUtils.removeFromParent(adView)
            // addView failures are caught and only printed, so the focus calls below still run
            // even when the view was not attached.
            try {
                rootView.addView(adView)
            } catch (e: Exception) {

                e.printStackTrace()

            }
            adView?.isFocusable = true
            adView?.isFocusableInTouchMode = true
            adView?.requestFocus()
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is AdActivity) adView = null
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AdActivity) {
            adView?.isFocusable = true
            adView?.isFocusableInTouchMode = true
            adView?.requestFocus()
        }
    }
}
