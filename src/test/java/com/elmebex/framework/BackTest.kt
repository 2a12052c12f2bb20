/*
 * Tests of the back key in GameActivity: it first goes back through the WebView history, then
 * shows the exit window with its native ad. Other tests cover the buttons of that window, the
 * popup used while ads are removed, how the exit windows are dismissed, and a build-info toast
 * after a run of quick presses. Each test launches through TestApp and reaches GameContent through
 * the activity's content.
 */
package com.elmebex.framework

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import app.R
import app.config.Counters
import app.dialog.RateDialog
import app.dialog.RewardDialog
import com.elmebex.framework.Screen.events
import com.elmebex.framework.TestApp.started
import com.elmebex.framework.Screen.windows
import com.elmebex.framework.activity.GameContent
import com.elmebex.framework.webview.ZipFileWebView.Companion.ORIGIN
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackTest {
    private lateinit var a: GameActivity
    private val g get() = a.content as GameContent

    private fun launch(rewardTime: Long? = null) {
        TestApp.start(rewardTime = rewardTime)
        a = TestApp.launch().get()
    }

    /**
     * Calls onBackPressed directly, once for each of times.
     */
    private fun back(times: Int = 1) = repeat(times) { a.onBackPressed() }
    private fun touch(v: View, action: Int) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    @Test fun backGoesThroughHistoryThenToTheExitWindow() {
        launch()
        val w = g.webView!!
        val e = g.exitAdManager
        // the page's own navigation, which Robolectric's WebView leaves to the test
        shadowOf(w).run { pushEntryToHistory(ORIGIN); pushEntryToHistory(ORIGIN + "2.html") }
        // With two history entries, the first back is one goBack and the exit window stays hidden.
        back()
        assertEquals(1, shadowOf(w).goBackInvocations)
        assertFalse(e.isShowing)
        // With no history left, back puts the exit ad window on top.
        back()
        assertSame(e.adRootView, windows().last())
        assertEquals(View.VISIBLE, e.ctaView.visibility)
        back(2) // the dismiss drops the cached ad: the window waits for a new one
        assertEquals(View.VISIBLE, e.loadingView.visibility)
        assertEquals(View.GONE, e.ctaView.visibility)
        TestApp.idle()
        assertEquals(View.GONE, e.loadingView.visibility)
        assertEquals(View.VISIBLE, e.ctaView.visibility)
        assertNotNull(e.templateView.nativeAd)
        // These presses reach the quick-press count, and the build-info toast shows debug:false
        // and the package.
        back(7)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("debug:false\npackage:com.elmebex.game"))
    }

    @Test fun tenthQuickPressShowsBuildInfoOnceAndASecondResets() {
        launch()
        back(9)
        // Setting the timestamp back 1001 ms puts the next press more than a second after the
        // last, which restarts the count. The next nine presses show no toast, the tenth shows
        // one, and eight more add none.
        Counters.timestamp -= 1001
        back(9)
        assertNull(ShadowToast.getLatestToast())
        back()
        back(8)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    private fun buttons(rewardTime: Long?) {
        launch(rewardTime)
        // Without a reward time the exit window is the ad window; with ads removed it is the exit
        // popup.
        val root = if (rewardTime == null) g.exitAdManager.adRootView else g.exitAdManager.exitPopup.rootView
        started()
        fun tap(id: Int) {
            back()
            assertSame(root, windows().last())
            root.findViewById<View>(id).performClick()
            // Each button click dismisses the window at once, and its action shows only after the
            // idle of 200 ms that follows.
            assertFalse(root in windows())
        }
        tap(R.id.share)
        TestApp.idle(200)
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        tap(R.id.star)
        TestApp.idle(200)
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        tap(R.id.remove_ads)
        TestApp.idle(200)
        assertTrue(ShadowDialog.getLatestDialog() is RewardDialog)
        back()
        // An outside touch dismisses the window. The exit button finishes the activity only after
        // 200 ms.
        touch(root, MotionEvent.ACTION_OUTSIDE)
        assertFalse(root in windows())
        tap(R.id.exit)
        assertFalse(a.isFinishing)
        TestApp.idle(200)
        assertTrue(a.isFinishing)
    }

    @Test fun exitAdWindowButtons() = buttons(null)

    @Test fun exitPopupButtonsWhileAdsAreRemoved() = buttons(System.currentTimeMillis())

    @Test fun exitWindowsDismissOnceAndNotOnInsideTouch() {
        launch()
        val e = g.exitAdManager
        back()
        // A touch inside keeps the window. Two dismiss calls and a dismiss of the popup that was
        // never shown are then expected to go through without error.
        touch(e.adRootView, MotionEvent.ACTION_DOWN)
        assertTrue(e.adRootView in windows())
        e.dismiss()
        e.dismiss()
        e.exitPopup.dismiss()
        assertFalse(e.adRootView in windows())
    }

    @Test fun adEventsAndButtonsReachAnalytics() {
        launch()
        back()
        g.exitAdManager.adRootView.findViewById<View>(R.id.share).performClick()
        val names = events().map { it.first }
        // The splash and exit ad events and the share click all reach analytics.
        for (n in listOf("splash_request", "splash_loaded", "splash_opened", "exit_request", "exit_loaded", "share_click"))
            assertTrue(n, n in names)
    }
}
