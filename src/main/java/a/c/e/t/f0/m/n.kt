package a.c.e.t.f0.m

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
import app.util.ActivityHandler
import com.elmebex.framework.InitProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.umeng.analytics.MobclickAgent
import java.net.URISyntaxException

object n {

    fun A(resId: Int): String = InitProvider.context.getString(resId)

    // Shares the store link, the same one FeedbackRatingCallback opens.
    fun S() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT, A(R.string.share_text) +
                    " https://play.google.com/store/apps/details?id=" + InitProvider.context.packageName
        )
        ActivityHandler.startIntent(InitProvider.context, Intent.createChooser(intent, null))
    }

    fun b0(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    // Failures, with the error code as extra.
    fun c0(name: String, action: String, extra: String?) = d0(name, action, extra)

    /**
     * Logs the event "<name>_<action>" with its "extra" to both analytics services, as
     * GameContent logs "GameInitError".
     */
    fun d0(name: String, action: String, extra: String? = null) {
        val event = name + "_" + action
        val param: MutableMap<String, Any> = LinkedHashMap()
        if (extra != null) param["extra"] = extra
        MobclickAgent.onEventObject(InitProvider.context, event, param)
        val bundle = Bundle()
        bundle.putString("extra", extra)
        FirebaseAnalytics.getInstance(InitProvider.context).logEvent(event, bundle)
    }

    // A button click: event "<name>_click".
    fun e0(name: String) = d0(name, "click")

    fun e(context: Context) {
        RateDialog(context, A(R.string.rate_title), FeedbackRatingCallback()).show()
    }

    /**
     * Starts an intent URI (intent scheme or a plain URI); true when an activity was started.
     */
    fun i0(context: Context, uri: String?): Boolean {
        if (uri.isNullOrEmpty()) return false
        val intent = try {
            Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            Log.e("ActivityHandler", "i0: $e")
            return false
        }
        return ActivityHandler.startIntent(context, intent)
    }

    // Immersive full screen: status and navigation bars hidden until swiped in.
    fun j0(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun y(packageName: String): PackageInfo? = try {
        InitProvider.context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
