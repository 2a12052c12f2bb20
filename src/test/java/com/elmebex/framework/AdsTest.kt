/*
 * Robolectric tests of the ad flows: the splash overlay and its remote config, the banner's
 * lifecycle and close button, the idle interstitial and the exit native ad cache. Each test starts
 * the app through TestApp, sometimes with remote config JSON or a reward time, then launches
 * GameActivity and moves the clock with TestApp.idle. Screen gives the shared checks: the overlay
 * window, the analytics events recorded on the FirebaseAnalytics instance, and closing a shown ad
 * by finishing the AdActivity that was last started.
 */
package com.elmebex.framework

import a.c.b.b.a.d_2
import a.c.b.b.a.l
import a.c.b.b.g.a.AdSlot
import a.c.b.b.g.a.b5
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.FrameLayout
import app.R
import app.ads.BannerAdListener
import app.ads.SplashAdManager
import app.ads.interstitial.InterstitialAd
import app.ads.interstitial.NativeAdLoader
import app.dialog.RewardDialog
import com.elmebex.framework.Screen.closeAd
import com.elmebex.framework.Screen.events
import com.elmebex.framework.Screen.overlay
import com.elmebex.framework.TestApp.started
import com.elmebex.framework.activity.GameContent
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

object Screen {
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews
    /**
     * Only a window whose view has the exact class View counts as the overlay, so subclasses of
     * View are never matched.
     */
    fun overlay() = windows().find { it.javaClass == View::class.java }
    fun events() = FirebaseAnalytics.getInstance(TestApp.app).events

    /** The shown ad's AdActivity finishes, as when its user closes it. */
    fun closeAd() {
        val i = started()
        // closeAd also checks that an ad was shown: it fails unless the last started activity is
        // AdActivity.
        assertEquals(AdActivity::class.java.name, i.component!!.className)
        Robolectric.buildActivity(AdActivity::class.java, i).setup().get().finish()
        TestApp.idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Reads the private field name declared by c on o; the cast is unchecked, so a wrong T fails
     * only where the value is used.
     */
    private fun <T> field(c: Class<*>, name: String, o: Any): T =
        @Suppress("UNCHECKED_CAST") (c.getDeclaredField(name).apply { isAccessible = true }.get(o) as T)

    private fun splashConfig(json: String) = TestApp.start(remote = """{"ads_splash_config":$json}""")

    @Test fun splashAdShowsOverTheOverlayUntilClosed() {
        TestApp.start()
        TestApp.launch()
        assertNotNull(overlay())
        closeAd()
        assertNull(overlay())
    }

    @Test fun noAdsSkipsSplashAndIdleAds() {
        // A reward time of now makes ActivityHandler.noAds true for 24 h, so neither the splash
        // nor the one-minute idle ad appears within 121 s.
        TestApp.start(rewardTime = System.currentTimeMillis())
        TestApp.launch()
        TestApp.idle(121_000)
        assertNull(overlay())
        assertNull(started())
    }

    @Test fun overlayBackKeyAndShowInterval() {
        splashConfig("""{"placement_id":"p","show_interval":3600000,"max_load_wait":8000}""")
        val c = TestApp.launch()
        val o = overlay()!!
        // The back ACTION_DOWN is consumed but leaves the overlay up; only the ACTION_UP closes
        // it. show_interval 3600000 is one hour, so a resume right after the close shows no new
        // splash.
        assertTrue(o.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertNotNull(overlay())
        o.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertNull(overlay())
        closeAd()
        c.pause().resume()
        TestApp.idle(1000)
        assertNull(overlay())
        assertNull(started())
    }

    @Test fun overlayClosesWhenNoAdArrives() {
        // With an empty placement id no ad arrives: the overlay closes at once and splash_failed
        // is logged with extra "3".
        splashConfig("""{"placement_id":"","show_interval":0,"max_load_wait":8000}""")
        TestApp.launch()
        assertNull(overlay())
        assertNull(started())
        assertEquals("3", events().first { it.first == "splash_failed" }.second.getString("extra"))
    }

    @Test fun malformedSplashConfigFallsBack() {
        // The value is a JSON string, not an object, so the config cannot be read; the default
        // splash still runs, and closeAd checks that its AdActivity started.
        splashConfig("\"{oops\"")
        TestApp.launch()
        closeAd()
    }

    @Test fun overlayClosesWhenTheLoadedAdCannotShow() {
        // show_interval 0 lets the resume below ask for a new splash, which puts the overlay back.
        splashConfig("""{"placement_id":"p","show_interval":0,"max_load_wait":8000}""")
        val c = TestApp.launch()
        closeAd()
        c.pause().resume()
        assertNotNull(overlay())
        // the ad loaded after the close expires before its show at 500 ms
        val slot = field<l>(InterstitialAd::class.java, "interstitial", SplashAdManager.interstitialAd).a_6.e
        // Clearing the slot's loaded flag makes the ad count as expired, so its show at 500 ms
        // fails and the overlay closes.
        AdSlot::class.java.getDeclaredField("loaded").apply { isAccessible = true }.set(slot, false)
        TestApp.idle(500)
        assertNull(overlay())
    }

    @Test fun bannerFollowsLoadLifecycleAndClose() {
        TestApp.start()
        val c = TestApp.launch()
        val d = c.get().window.decorView
        // The banner is the first child of banner_container; the test follows its paused field
        // through pause and resume, checks that close_btn opens the RewardDialog, and checks that
        // the AdView is emptied on destroy.
        val ad = d.findViewById<FrameLayout>(R.id.banner_container).getChildAt(0) as AdView
        val close = d.findViewById<View>(R.id.close_btn)
        assertTrue(ad.adListener is BannerAdListener)
        assertEquals(View.VISIBLE, close.visibility)
        c.pause()
        assertTrue(field(AdView::class.java, "paused", ad))
        c.resume()
        assertFalse(field(AdView::class.java, "paused", ad))
        close.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is RewardDialog)
        c.destroy()
        assertEquals(0, ad.childCount)
    }

    @Test fun idleInterstitialAfterAMinuteWithoutTouch() {
        TestApp.start()
        val c = TestApp.launch()
        closeAd()
        TestApp.idle(59_000)
        // The touch at 59 s restarts the idle minute: nothing starts by 118 s, and the
        // interstitial starts at 119 s. While paused, 180 s pass with no ad.
        c.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        TestApp.idle(59_000)
        assertNull(started())
        TestApp.idle(1000)
        closeAd()
        c.pause()
        TestApp.idle(180_000)
        assertNull(started())
    }

    @Test fun backFinishesTheAdActivity() {
        TestApp.start()
        val a = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(a.isFinishing)
    }

    @Test fun nativeAdCacheBlocksLoadsIsReplacedAndExpires() {
        TestApp.start()
        val l = (TestApp.launch().get().content as GameContent).exitAdManager.nativeAdLoader
        val old = l.holder.nativeAd as b5
        val requests = events().count { it.first == "exit_request" }
        // While an ad is cached, load sends no new exit_request.
        l.load()
        assertEquals(requests, events().count { it.first == "exit_request" })
        // the ad service delivers another ad
        field<d_2>(NativeAdLoader::class.java, "adLoader", l).a(AdRequest.Builder().build())
        TestApp.idle()
        assertNotSame(old, l.holder.nativeAd)
        // The replaced ad's slot is destroyed, and after 3 600 000 ms of idle time the holder is
        // empty.
        assertTrue(field(AdSlot::class.java, "destroyed", old.a_6))
        TestApp.idle(3_600_000)
        assertNull(l.holder.nativeAd)
    }
}
