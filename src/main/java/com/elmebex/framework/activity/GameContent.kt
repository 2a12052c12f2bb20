/*
 * Runs a game screen shown in a WebView inside a ContentActivity. It ties the activity callbacks
 * to four things: the WebView, an exit window that toggles on Back (a native-ad window or a plain
 * popup), an optional AdMob banner, and a repeating interstitial timer. onCreateContent must run
 * first, because it sets exitAdManager, adsRunnable and, through handleIntent with isInit true,
 * initTask; the pause, resume and destroy callbacks then use these without checks. handleIntent
 * starts the asset load, whose result makes the WebView load a URL or a zip file, then shows
 * either a remote-config message dialog or a splash ad.
 */
package com.elmebex.framework.activity

import app.util.AppUtils
import app.R
import app.ads.ActivityLifecycleWatcher
import app.ads.AddViewRunnable
import app.ads.BannerAdListener
import app.ads.ExitAdWindow
import app.ads.NativeAdUpdater
import app.ads.RemoveAdsButtonListener
import app.ads.RewardVisibilityListener
import app.ads.SplashAdManager
import app.ads.interstitial.OneShotAdListener
import app.activity.ActivityContent
import app.activity.AssetLoadTask
import app.activity.ContentActivity
import app.config.Counters
import app.config.RatePrefs
import app.ads2.AdsConfigProvider
import app.ads2.StoreIntentClickListener
import app.util.ActivityHandler
import app.util.CachedIntHolder
import app.lifecycle.ExitTimer
import app.lifecycle.MetaDataManager
import app.framework.core.web.DownloadController
import app.reflect.core.util.Reflector

import android.app.Activity
import android.app.Application
import android.app.NativeActivity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.accessibility.AccessibilityManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.elmebex.framework.InitProvider
import com.elmebex.framework.config.firebase.ImportantData
import com.elmebex.framework.webview.ZipFileWebView
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.Ref

/**
 * The lateinit fields are only set in onCreateContent and handleIntent, so a callback that reaches
 * them earlier throws UninitializedPropertyAccessException.
 */
class GameContent(host: ContentActivity) : ActivityContent(host) {
    /**
     * Nullable because findViewById may find nothing; every use goes through a safe call, so a
     * missing view only skips the WebView work.
     */
    var webView: ZipFileWebView? = null
    lateinit var exitAdManager: ExitAdWindow
    lateinit var initTask: AssetLoadTask
    /**
     * Drives the idle interstitial: it is restarted on touch and resume, cancelled on pause, and
     * re-armed by its own runnable.
     */
    lateinit var adsRunnable: ExitTimer

    /**
     * Both exit windows are dismissed because either may be up, and the timer is cancelled so no
     * interstitial fires while the activity is not in front.
     */
    override fun onPauseContent() {
        webView?.onPause()
        exitAdManager.dismiss()
        exitAdManager.exitPopup.dismiss()
        adsRunnable.cancel()
    }

    override fun onResumeContent() {
        webView?.onResume()
        var rateDialogShown = false
        // The rate dialog needs both the stored next_rate_time to have passed and played_times
        // above 3; with nothing stored the time check passes against 0, but played_times defaults
        // to 0, so nothing shows.
        if (System.currentTimeMillis() > RatePrefs.prefs.getLong("next_rate_time", 0L)) {
            if (RatePrefs.prefs.getInt("played_times", 0) > 3) {
                AppUtils.showRateDialog(host)
                rateDialogShown = true
            }
        }
        // On any one resume only one of the rate dialog and the splash ad is shown; false here
        // differs from the true passed at first launch in handleIntent.
        if(!rateDialogShown) SplashAdManager.showAd(host, AdsConfigProvider.getSplashConfig(), false)
        adsRunnable.restart()
    }

    override fun onBack() {
        // The WebView gets first chance at Back; if it consumes the press, neither the counting
        // nor the exit window below runs.
        if (webView?.onBackPressed() == true) {
            return
        }
        // nine quick back presses show the build information
        val time = System.currentTimeMillis()
        // A press more than 1000 ms after the previous one resets the count, otherwise it
        // increments, so only an unbroken run of presses less than a second apart builds up the
        // count.
        if (time - Counters.timestamp > 1000) {
            Counters.count = 0
        } else {
            Counters.count++
        }
        Counters.timestamp = time
        if (Counters.count >= 9) {
            // Reset so that showing the toast again needs a whole new run of presses.
            Counters.count = 0
            val info = buildString {
                append("debug:").append(false).append('\n')
                append("package:").append(InitProvider.context.packageName).append('\n')
                // getPackageInfo can return null; the elvis fallbacks still build the toast, with
                // an empty version and code 0.
                append("version:").append(AppUtils.getPackageInfo(InitProvider.context.packageName)?.versionName ?: "").append('\n')
                append("code:").append(AppUtils.getPackageInfo(InitProvider.context.packageName)?.versionCode ?: 0).append('\n')
                append("channel:").append(MetaDataManager.metaData.getString("channel", "default")).append('\n')
                append("buildTime").append(MetaDataManager.metaData.getString("build_time", "empty")).append('\n')
            }
            Toast.makeText(InitProvider.context, info, Toast.LENGTH_LONG).show()
        }
        // The toast branch above does not return, so the same press also goes on to toggle a
        // window; noAds() picks the plain exit popup, otherwise the ad-bearing exit window.
        if (ActivityHandler.noAds()) {
            val exitPopup = exitAdManager.exitPopup
            // isShowing is the toggle flag; it is set before addView, so the next Back takes the
            // dismiss path instead of adding the view twice.
            if (exitPopup.isShowing) {
                exitPopup.dismiss()
            } else {
                exitPopup.isShowing = true
                // In portrait the bottom-anchored popup is padded by the navigation bar height; in
                // landscape the padding is cleared, since an earlier portrait show may have left
                // it set.
                if (exitPopup.activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // the navigation bar height is looked up once and cached
                    if (CachedIntHolder.navigationBarHeight == null) {
                        // The second null check inside the lock stops two threads from both
                        // querying resources; a missing dimen (identifier 0) caches 0, so the
                        // lookup is not retried.
                        synchronized(CachedIntHolder::class.java) {
                            if (CachedIntHolder.navigationBarHeight == null) {
                                val resources = InitProvider.context.resources
                                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                                CachedIntHolder.navigationBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
                            }
                        }
                    }
                    // The !! holds because the block above leaves a value in place whenever it was
                    // null.
                    exitPopup.rootView.setPadding(0, 0, 0, CachedIntHolder.navigationBarHeight!!)
                } else {
                    exitPopup.rootView.setPadding(0, 0, 0, 0)
                }
                val windowManager = exitPopup.activity.windowManager
                val params = WindowManager.LayoutParams().apply {
                    format = PixelFormat.TRANSLUCENT
                    type = LayoutParams.TYPE_APPLICATION
                    // FLAG_NOT_FOCUSABLE keeps key events, including the next Back, going to the
                    // activity so onBack can dismiss the window; FLAG_DIM_BEHIND with dimAmount
                    // 0.5 darkens the game underneath.
                    flags = LayoutParams.FLAG_HARDWARE_ACCELERATED or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                            LayoutParams.FLAG_FULLSCREEN or LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                            LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_DIM_BEHIND
                    windowAnimations = R.style.animTranslate
                    val point = Point()
                    (InitProvider.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
                    // The width is the shorter screen side, so on a 1920x1080 display the window
                    // is 1080 px wide in both orientations, centred horizontally in landscape.
                    width = Math.min(point.x, point.y)
                    height = LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    dimAmount = 0.5f
                }
                // Added through the activity's own window manager with TYPE_APPLICATION, so the
                // window is tied to this activity.
                windowManager.addView(exitPopup.rootView, params)
            }
        } else {
            if (exitAdManager.isShowing) {
                exitAdManager.dismiss()
            } else {
                // Same toggle and window setup as the popup branch, applied to the ad root view,
                // followed by filling in the native ad.
                exitAdManager.isShowing = true
                if (exitAdManager.activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // the navigation bar height is looked up once and cached
                    if (CachedIntHolder.navigationBarHeight == null) {
                        synchronized(CachedIntHolder::class.java) {
                            if (CachedIntHolder.navigationBarHeight == null) {
                                val resources = InitProvider.context.resources
                                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                                CachedIntHolder.navigationBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
                            }
                        }
                    }
                    exitAdManager.adRootView.setPadding(0, 0, 0, CachedIntHolder.navigationBarHeight!!)
                } else {
                    exitAdManager.adRootView.setPadding(0, 0, 0, 0)
                }
                val windowManager = exitAdManager.activity.windowManager
                val params = WindowManager.LayoutParams().apply {
                    format = PixelFormat.TRANSLUCENT
                    type = LayoutParams.TYPE_APPLICATION
                    flags = LayoutParams.FLAG_HARDWARE_ACCELERATED or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                            LayoutParams.FLAG_FULLSCREEN or LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                            LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_DIM_BEHIND
                    windowAnimations = R.style.animTranslate
                    val point = Point()
                    (InitProvider.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
                    width = Math.min(point.x, point.y)
                    height = LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    dimAmount = 0.5f
                }
                windowManager.addView(exitAdManager.adRootView, params)
                // Shows the loading state and hides the call-to-action until an ad is bound.
                exitAdManager.loadingView.visibility = View.VISIBLE
                exitAdManager.ctaView.visibility = View.GONE
                val loader = exitAdManager.nativeAdLoader
                val updater = NativeAdUpdater(exitAdManager)
                // A native ad already held by the loader is bound at once; otherwise a
                // OneShotAdListener carrying the updater is registered before load() so the result
                // reaches it.
                val nativeAd = loader.holder.nativeAd
                if (nativeAd == null) {
                    val listener = OneShotAdListener(loader, updater)
                    if (!loader.listeners.contains(listener)) {
                        loader.listeners.add(listener)
                    }
                    loader.load()
                } else {
                    updater(nativeAd)
                }
            }
        }
    }

    /**
     * Any touch restarts the idle timer; false is returned, so the event is not claimed.
     */
    override fun onTouchContent(event: MotionEvent): Boolean {
        adsRunnable.restart()
        return false
    }

    override fun onWindowFocusContent(hasFocus: Boolean) {
        // Hides the system bars again on every focus change, whether focus was gained or lost.
        AppUtils.hideSystemBars(host)
    }

    override fun onDestroyContent() {
        // Teardown order: detach the WebView by reflection from listener lists held by the system,
        // then from its parent and clients, then destroy it, then drop it from
        // DownloadController.instances.
        webView?.run {
            val context = context
            // unhook the WebView from system listeners that would keep it alive
            try {
                val manager: AccessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // Reads AccessibilityManager's private listener list and looks for the listener
                // whose mContainerView is this WebView; listeners without that field throw and are
                // skipped by continue.
                val list = Reflector(AccessibilityManager::class.java, manager)
                    .getValue("mAccessibilityStateChangeListeners") as CopyOnWriteArrayList<AccessibilityManager.AccessibilityStateChangeListener>
                for (listener in list) {
                    val containerView = try {
                        Reflector(listener.javaClass, listener).getValue("mContainerView") as WebView
                    } catch (e: Exception) {
                        continue
                    }
                    if (containerView == this) {
                        manager.removeAccessibilityStateChangeListener(listener)
                        // Only the first match is removed; iterating a CopyOnWriteArrayList stays
                        // valid during the removal because the loop walks a snapshot.
                        break
                    }
                }
            } catch (e: Exception) {
                // Any reflection failure, such as a missing field or a failed cast, is logged and
                // teardown goes on.
                Log.e("WebViewUtils", "reflectDestroyWebView1: $e")
            }

            try {
                val app: Application = context.applicationContext as Application
                // Same search over the Application's component callbacks, reaching the WebView
                // through each callback's enclosing instance (this$0) and then its mContainerView.
                val list = Reflector(Application::class.java, app).getValue("mComponentCallbacks") as ArrayList<ComponentCallbacks>
                for (listener in list) {
                    val containerView = try {
                        val outer = Reflector(listener.javaClass, listener).getValue("this\$0")
                        Reflector(outer.javaClass, outer).getValue("mContainerView") as WebView
                    } catch (e: Exception) {
                        continue
                    }
                    // The plain ArrayList is changed by unregistering, and the immediate break
                    // stops the loop before it can advance over the changed list.
                    if (containerView == this) {
                        app.unregisterComponentCallbacks(listener)
                        break
                    }
                }
            } catch (e: Exception) {
                Log.e("WebViewUtils", "reflectDestroyWebview2: $e")
            }

            // The WebView is taken out of the view hierarchy and its clients are cleared before
            // destroy(), as WebView.destroy expects.
            AppUtils.removeFromParent(this)
            setOnKeyListener(null)
            webViewClient = null
            webChromeClient = null
            removeAllViews()
            destroy()
            DownloadController.instances.remove(this)
        }
        // Unregistering the ad listener stops the loader from calling into this finished screen if
        // a native ad arrives later.
        exitAdManager.isDestroyed = true
        exitAdManager.nativeAdLoader.removeListener(exitAdManager.adListener)
        // initTask is set by now because onCreateContent calls handleIntent with isInit true.
        initTask.cancel(false)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        host.window.run {
            // The transparent decor background lets anything behind the activity window show
            // through wherever the layout draws nothing.
            decorView.setBackgroundResource(android.R.color.transparent)
        }

        AppUtils.hideSystemBars(host)
        host.setContentView(R.layout.activity_game)
        webView = host.findViewById(R.id.webview)
        exitAdManager = ExitAdWindow(host)
        val loader = exitAdManager.nativeAdLoader
        val adListener = exitAdManager.adListener
        if (!loader.listeners.contains(adListener)) {
            loader.listeners.add(adListener)
        }
        // The exit window's native ad is preloaded at creation, so Back can often bind a held ad
        // instead of waiting on a load.
        exitAdManager.nativeAdLoader.load()

        val activity: Activity = host
        val position = MetaDataManager.metaData.getInt("adMobBannerPosition", 0)
        // The banner is shown only when the adMobBannerPosition metadata is positive and noAds() is
        // false. That value is also used directly as the gravity.
        if (position > 0 && !ActivityHandler.noAds()) {
            // Inflated with a null parent; the layout params come from whichever of the two attach
            // paths below is taken.
            val bannerView = LayoutInflater.from(activity).inflate(R.layout.ad_banner, null)
            val closeButton = bannerView.findViewById<View>(R.id.close_btn)
            closeButton.setOnClickListener(RemoveAdsButtonListener(bannerView, activity))
            val adView = AdView(activity).apply {
                setAdSize(AdSize.f)
                // The remote ads config wins; the adMobBannerId metadata is the fallback when the
                // config or its field is null.
                adUnitId = AdsConfigProvider.getAdsConfig()?.banner_placement_id
                    ?: MetaDataManager.metaData.getString("adMobBannerId", "")
                this.adListener = BannerAdListener(closeButton)
                loadAd(AdRequest.Builder().build())
            }
            bannerView.findViewById<FrameLayout>(R.id.banner_container).addView(adView)
            // A NativeActivity gets the banner as a separate sub-window, added from a runnable
            // posted to the decor view; other activities get it added straight into the decor
            // FrameLayout.
            if (activity is NativeActivity) {
                WindowManager.LayoutParams().apply {
                    width = LayoutParams.WRAP_CONTENT
                    height = LayoutParams.WRAP_CONTENT
                    format = PixelFormat.TRANSLUCENT
                    type = LayoutParams.LAST_SUB_WINDOW
                    flags = LayoutParams.FLAG_HARDWARE_ACCELERATED or LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                            LayoutParams.FLAG_LAYOUT_IN_SCREEN or LayoutParams.FLAG_NOT_FOCUSABLE
                    gravity = position
                }.let {
                    activity.window.decorView.post(AddViewRunnable(activity, bannerView, it))
                }
            } else {
                (activity.window.decorView as FrameLayout)
                    .addView(bannerView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, position
                    ))
            }

            // The observer is stored under reward_time in RatePrefs.listeners, creating the list
            // on first use and skipping duplicates. It is then called once by hand, so it applies
            // the current value at once rather than waiting for the next change.
            val observer = RewardVisibilityListener(bannerView)
            val listenerMap = RatePrefs.listeners
            listenerMap["reward_time"] = (listenerMap["reward_time"] ?: mutableListOf()).apply {
                if (!contains(observer)) {
                    add(observer)
                }
            }
            observer.onKeyChanged("reward_time")

            activity.application.run {
                // The ObjectRef lets the watcher hold a reference to itself; it is filled in right
                // after construction and before registration.
                val ref = Ref.ObjectRef<ActivityLifecycleWatcher>()
                ActivityLifecycleWatcher(activity, adView, bannerView, this, ref, observer)
                    .also { ref.element = it }.also { registerActivityLifecycleCallbacks(it) }
            }
        }
        // isInit true is what creates initTask, which onDestroyContent later cancels, and what
        // allows the launch dialog or splash ad.
        handleIntent(host.intent, true)

        // Every 60 s of inactivity, an interstitial is loaded and shown unless noAds() holds. The
        // timer then re-arms itself, so it keeps firing until cancelled in onPauseContent.
        adsRunnable = ExitTimer(60000L, Runnable {
            val config = AdsConfigProvider.getSplashConfig()
            if (!ActivityHandler.noAds()) {
                // SplashAdManager is initialised with the current splash config before each
                // load-and-show.
                SplashAdManager.init(config)
                SplashAdManager.interstitialAd.load()
                SplashAdManager.interstitialAd.tryShow()
            }
            // The restart runs whether or not an ad was attempted, so the timer keeps cycling even
            // while noAds() holds.
            adsRunnable.restart()
        })
    }

    override fun onNewIntentContent(intent: Intent) {
        // Later intents only handle targetActivity; isInit false skips the asset load and the
        // launch dialog or splash ad.
        handleIntent(intent, false)
    }

    fun handleIntent(intent: Intent, isInit: Boolean){
        // The extra is removed only when startIntentUri reports success, so a failed launch leaves
        // it on the intent.
        if (AppUtils.startIntentUri(host, intent.getStringExtra("targetActivity"))) {
            intent.removeExtra("targetActivity")
        }
        if (isInit) {
            initTask = AssetLoadTask {
                // A null result means failure; otherwise a first value of 0 makes the second value
                // a URL to load, and any other first value makes it a zip file path.
                if (it == null) {
                    // On failure the user sees a toast, and the same GameInitError event goes to
                    // both Umeng and Firebase Analytics with no real payload.
                    Toast.makeText(InitProvider.context, "Error !!!", Toast.LENGTH_SHORT).show()
                    val param: MutableMap<String, Any> = LinkedHashMap()
                    MobclickAgent.onEventObject(InitProvider.context, "GameInitError", param)
                    val bundle = Bundle()
                    bundle.putString("extra", null)
                    FirebaseAnalytics.getInstance(InitProvider.context).logEvent("GameInitError", bundle)
                } else if (it.first == 0) {
                    webView?.loadUrl(it.second)
                } else {
                    webView?.loadZip(File(it.second))
                }
            }
            initTask.execute()

            val activity = host
            // A non-empty important_message from Firebase Remote Config is parsed as ImportantData
            // JSON and shown as a dialog that neither Back nor an outside touch can dismiss.
            val message = FirebaseRemoteConfig.getInstance().getString("important_message")
            var messageShown = false
            if (message.isNotEmpty()) {
                Log.e("Important", message)
                try {
                    val data = Gson().fromJson(message, ImportantData::class.java)
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(data.title)
                    builder.setMessage(data.message)
                    // The positive label falls back to the system OK string when buttonName is
                    // null; a cancel button is added only when buttonName is non-empty.
                    builder.setPositiveButton(data.buttonName ?: AppUtils.getString(android.R.string.ok), StoreIntentClickListener(activity, data))
                    if (!data.buttonName.isNullOrEmpty()) {
                        builder.setNegativeButton(android.R.string.cancel, null)
                    }
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.show()
                    messageShown = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The launch splash ad is skipped whenever the dialog went up, so the two never appear
            // together.
            if (messageShown) return
            SplashAdManager.showAd(host, AdsConfigProvider.getSplashConfig(), true)
        }
    }

}
