package app.ads

import android.app.Activity
import android.app.Application
import android.app.NativeActivity
import android.os.Bundle
import android.view.View
import app.config.RatePrefs
import a.c.b.b.a.h_2
import f.e.b.c_2

/**
 * Every callback checks for its own activity, because the application reports the lifecycle of all
 * activities.
 */
class ActivityLifecycleWatcher(private val activity:Activity,private val adHelper: h_2,private val view:View,private val application:Application,private val callbacksHolder:c_2,private val rewardListener:RewardVisibilityListener):Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        if (this.activity == activity) adHelper.c()
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Teardown runs once for the watched activity: remove the overlay, unregister callbacks,
        // drop the reward listener, then call a() on the helper.
        if(this.activity==activity){
            if(this.activity is NativeActivity) {
                // Without the parent check, removing a view that was never added or was already
                // removed would throw.
                if (view.parent != null) this.activity.windowManager.removeView(view)
            }
            application.unregisterActivityLifecycleCallbacks(callbacksHolder.a as Application.ActivityLifecycleCallbacks)
            RatePrefs.store.listeners.get("reward_time")?.remove(rewardListener)
            adHelper.a()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (this.activity == activity) adHelper.d()
    }
}
