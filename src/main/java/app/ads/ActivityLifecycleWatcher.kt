/*
 * Ties a banner AdView and an overlay view to one activity's lifecycle. Callbacks arrive for every
 * activity, but each handler acts only when the given activity is the watched one. Pause calls c()
 * on the banner and resume calls d(). On destroy, the overlay is removed from the window manager
 * (only for a NativeActivity), the callbacks are unregistered and the reward listener leaves the
 * "reward_time" listeners.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.app.NativeActivity
import android.os.Bundle
import android.view.View
import app.config.RatePrefs
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

class ActivityLifecycleWatcher(private val activity:Activity,private val adView: AdView,private val view:View,private val application:Application,private val callbacksHolder:Ref.ObjectRef<ActivityLifecycleWatcher>,private val rewardListener:RewardVisibilityListener):Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        if (this.activity == activity) adView.c()
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Teardown runs once for the watched activity: remove the overlay, unregister callbacks,
        // drop the reward listener, then call a() on the banner.
        if(this.activity==activity){
            if(this.activity is NativeActivity) {
                if (view.parent != null) this.activity.windowManager.removeView(view)
            }
            // Unregisters whatever object the holder carries at this moment, so the holder must be
            // filled before the watched activity is destroyed.
            application.unregisterActivityLifecycleCallbacks(callbacksHolder.element)
            RatePrefs.listeners.get("reward_time")?.remove(rewardListener)
            adView.a()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (this.activity == activity) adView.d()
    }
}
