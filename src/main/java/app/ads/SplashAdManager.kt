/*
 * Covers the screen with a full-screen splash view while an InterstitialAd is awaited, then shows
 * the ad or takes the view down. showAd runs init once and skips calls inside config.show_interval
 * of lastShowTime. It then attaches overlayView through the activity's window manager and either
 * shows the ad after a short delay, arms closeAction, or removes the view again. Several paths
 * converge on removeOverlay, which acts only while the view is attached. init must run before
 * anything reads config, interstitialAd or closeAction.
 */
package app.ads

import a.c.b.b.a.c_2
import android.app.Activity
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import app.R
import app.ads.interstitial.InterstitialAd
import app.lifecycle.ExitTimer
import app.util.ActivityHandler
import com.elmebex.framework.InitProvider
import com.elmebex.framework.ads.AdsSplashConfig
import java.lang.ref.WeakReference

object SplashAdManager {
    private var lastShowTime = 0L
    private lateinit var config: AdsSplashConfig
    lateinit var interstitialAd: InterstitialAd
    private lateinit var closeAction: ExitTimer
    private var activityRef: WeakReference<Activity?>? = null
    /**
     * Makes init a one-time step, so the first AdsSplashConfig passed in wins and later ones are
     * ignored.
     */
    private var initialized = false
    private val overlayParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.TYPE_APPLICATION,
        WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
    ).also {
        var systemUiVisibility = it.systemUiVisibility
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        if (Build.VERSION.SDK_INT >= 19) {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so older devices just hide
            // the status and navigation bars.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        it.systemUiVisibility = systemUiVisibility
    }

    private val overlayView = View(InitProvider.context)
        .also { it.setBackgroundResource(R.drawable.screen_start_page) }

    private object ShowAdRunnable : Runnable {
        override fun run() {
            // An ad that can no longer show would leave the overlay up for good.
            if (!interstitialAd.tryShow()) removeOverlay()
        }
    }

    private object CloseAdRunnable : Runnable {
        /**
         * closeAction wraps this in init together with max_load_wait; it shows the ad if one is
         * loaded by the time it runs, and otherwise clears the overlay.
         */
        override fun run() {
            if (!interstitialAd.tryShow()) {
                removeOverlay()
            }
        }
    }

    // Swallows all key events while the overlay is shown; back cancels the pending ad.
    private object KeyBlockListener : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Acts only on ACTION_UP, so the matching key-down is swallowed as well;
                // closeAction is cancelled before the overlay is removed.
                if (event!!.action == KeyEvent.ACTION_UP) {
                    closeAction.cancel()
                    removeOverlay()
                }
            }
            return true
        }
    }

    /**
     * s, which InterstitialAd logs as a failure, stamps lastShowTime just as j does, so a failed
     * attempt also starts the show_interval wait. Only j removes the overlay; s and F just call
     * closeAction.interrupt().
     */
    private class SplashAdListener : c_2() {
        override fun j() {
            lastShowTime = System.currentTimeMillis()
            removeOverlay()
        }

        override fun s(i: Int) {
            lastShowTime = System.currentTimeMillis()
            closeAction.interrupt()
        }

        override fun F() {
            closeAction.interrupt()
        }
    }

    /**
     * Returns early on a null activity or while ads are removed; nothing is initialised or shown in
     * either case.
     */
    fun showAd(activity: Activity?, adsConfig: AdsSplashConfig, autoclose: Boolean = false) {
        if (activity == null) return
        if (ActivityHandler.noAds()) return

        // init comes before the interval check because config is lateinit and would throw if read
        // first. Example: with show_interval 30000 and a stamp 10000 ms ago, 10000 < 30000 and the
        // call returns here.
        init(adsConfig)
        if (System.currentTimeMillis() - lastShowTime < config.show_interval) return
        activityRef = WeakReference(activity)
        interstitialAd.load()
        val addedOverlay: Boolean
        // addedOverlay records whether this call attached the view, so the last branch removes
        // only an overlay it put up itself and leaves one from an earlier call in place.
        if (overlayView.parent == null) {
            overlayParams.screenOrientation = activity.requestedOrientation
            // The params object is shared across shows, so the token is cleared; with a null token
            // the activity's window manager fills in this activity's own token instead of a stale
            // one.
            overlayParams.token = null
            activity.windowManager.addView(overlayView, overlayParams)
            addedOverlay = true
        } else {
            addedOverlay = false
        }
        if (interstitialAd.isLoaded()) {
            ExitTimer(500, ShowAdRunnable).restart()
        } else if (autoclose) {
            closeAction.restart()
        } else if (addedOverlay) { // 加入了广告 却返回false
            removeOverlay()
        }
    }

    private fun removeOverlay() {
        if (overlayView.parent != null) {
            // removeViewImmediate detaches synchronously, so parent is already null when a later
            // call from a runnable, listener or key handler checks it.
            activityRef?.get()?.windowManager?.removeViewImmediate(overlayView)
        }
    }

    fun init(adsConfig: AdsSplashConfig) {
        if (initialized) return
        initialized = true
        config = adsConfig.apply {
            this@SplashAdManager.interstitialAd = InterstitialAd("splash", placement_id).apply {
                listeners.add(SplashAdListener())
            }
            closeAction = ExitTimer(max_load_wait, CloseAdRunnable)
        }
        overlayView.setOnKeyListener(KeyBlockListener)
    }
}
