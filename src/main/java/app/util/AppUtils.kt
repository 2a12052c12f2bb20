package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.R
import app.dialog.RateDialog
import app.lifecycle.FeedbackRatingCallback
import com.elmebex.framework.InitProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.umeng.analytics.MobclickAgent
import java.net.URISyntaxException

object AppUtils {

    fun getString(resId: Int): String = InitProvider.context.getString(resId)

    // Shares the store link, the same one FeedbackRatingCallback opens.
    fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT, getString(R.string.share_text) +
                    " https://play.google.com/store/apps/details?id=" + InitProvider.context.packageName
        )
        ActivityHandler.startIntent(InitProvider.context, Intent.createChooser(intent, null))
    }

    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    // Failures, with the error code as extra.
    fun logFailure(name: String, action: String, extra: String?) = logEvent(name, action, extra)

    /**
     * Logs the event "<name>_<action>" with its "extra" to both analytics services, as
     * GameContent logs "GameInitError".
     */
    fun logEvent(name: String, action: String, extra: String? = null) {
        val event = name + "_" + action
        val param: MutableMap<String, Any> = LinkedHashMap()
        if (extra != null) param["extra"] = extra
        MobclickAgent.onEventObject(InitProvider.context, event, param)
        val bundle = Bundle()
        bundle.putString("extra", extra)
        FirebaseAnalytics.getInstance(InitProvider.context).logEvent(event, bundle)
    }

    // A button click: event "<name>_click".
    fun logClick(name: String) = logEvent(name, "click")

    fun showRateDialog(context: Context) {
        RateDialog(context, getString(R.string.rate_title), FeedbackRatingCallback()).show()
    }

    /**
     * Starts an intent URI (intent scheme or a plain URI); true when an activity was started.
     */
    fun startIntentUri(context: Context, uri: String?): Boolean {
        if (uri.isNullOrEmpty()) return false
        val intent = try {
            Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            Log.e("ActivityHandler", "startIntentUri: $e")
            return false
        }
        return ActivityHandler.startIntent(context, intent)
    }

    // Immersive full screen: status and navigation bars hidden until swiped in.
    fun hideSystemBars(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun getPackageInfo(packageName: String): PackageInfo? = try {
        InitProvider.context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
