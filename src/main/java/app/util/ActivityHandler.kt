package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import app.config.RatePrefs

object ActivityHandler {

    fun contains(array: Array<String>, name: String): Boolean = array.contains(name)

    // The app key names the packed game asset "<key>.nlm" and tags the Umeng channel.
    fun appKey(context: Context): String = context.packageName

    /**
     * Ads stay off for 24 h from the reward_time stored when a rewarded ad was earned.
     */
    fun noAds(): Boolean =
        RatePrefs.prefs.getLong("reward_time", 0) + 24 * 60 * 60 * 1000L > System.currentTimeMillis()

    /**
     * Returns false, after logging, when no activity handles the intent.
     */
    fun startIntent(context: Context, intent: Intent): Boolean {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.e("ActivityHandler", "startIntent: $e")
            false
        }
    }
}
