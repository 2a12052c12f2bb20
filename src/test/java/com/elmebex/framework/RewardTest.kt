/*
 * Drives the reward dialog, using ad classes that load on the main looper and show through an
 * AdActivity. The first test removes ads: the exit view opens the dialog, a rewarded ad is shown
 * and closed, and the test checks the stored reward time, the countdown, the noAds state and the
 * hidden banner. Other tests cover the button animation following visibility, the loading and
 * error toasts, and the result codes RewardedAdLoader reports.
 */
package com.elmebex.framework

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.ads.interstitial.RewardedAdLoader
import app.ads2.AdsConfigProvider
import app.config.RatePrefs
import app.dialog.RewardDialog
import app.util.ActivityHandler
import com.elmebex.framework.activity.GameContent
import com.elmebex.framework.config.firebase.AdsConfig
import com.elmebex.framework.widget.AnimImageView
import com.google.android.gms.ads.AdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.elmebex.framework.TestApp.started
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardTest {
    /**
     * Finishing an AdActivity ends the shown ad, as closing it on a device would.
     */
    private fun closeAd() = Robolectric.buildActivity(AdActivity::class.java).setup().get().finish()

    // opens the reward dialog from the banner's close button
    private fun open(a: GameActivity): RewardDialog {
        a.window.decorView.findViewById<View>(R.id.close_btn).performClick()
        TestApp.idle()
        return ShadowDialog.getLatestDialog() as RewardDialog
    }

    @Test
    fun removeAds() {
        TestApp.start()
        val a = TestApp.launch().get()
        val banner = a.findViewById<View>(R.id.banner_container).parent as View
        a.onBackPressed()
        (a.content as GameContent).exitAdManager.adRootView.findViewById<View>(R.id.remove_ads).performClick()
        // Idling for 200 ms runs the posted ad load, so the dialog's ad reports loaded.
        TestApp.idle(200)
        val d = ShadowDialog.getLatestDialog() as RewardDialog
        assertTrue(d.adController.isLoaded())
        // This drains earlier starts, so the next start checked is the ad's.
        while (started() != null) continue
        d.findViewById<View>(R.id.reward_button).performClick()
        assertEquals(AdActivity::class.java.name, started().component!!.className)
        closeAd()
        TestApp.idle()
        assertEquals(System.currentTimeMillis().toDouble(), RatePrefs.prefs.getLong("reward_time", 0).toDouble(), 5000.0)
        // The countdown shows 23:59 and some seconds, because the reward began just now.
        assertTrue(d.findViewById<TextView>(R.id.reward_txt).text.matches(Regex("23:59:\\d\\d")))
        assertTrue(ActivityHandler.noAds())
        // The banner's parent is hidden once noAds holds.
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun animRunsOnlyWhileVisible() {
        TestApp.start()
        val d = open(TestApp.launch().get())
        val v = d.findViewById<ViewGroup>(R.id.reward_button).getChildAt(0) as AnimImageView
        // Robolectric shows dialog windows hidden and ends "infinite" animators after two runs
        d.window!!.decorView.viewRootImpl.dispatchAppVisibility(true)
        TestApp.idle()
        // Passing through INVISIBLE turns the VISIBLE below into a real change that the view
        // reacts to.
        v.visibility = View.INVISIBLE
        v.visibility = View.VISIBLE
        assertTrue(v.animator!!.isStarted)
        v.visibility = View.INVISIBLE
        assertFalse(v.animator!!.isStarted)
        v.visibility = View.VISIBLE
        // Dismissing the dialog must stop the animator even though the view is still VISIBLE.
        d.dismiss()
        assertFalse(v.animator!!.isStarted)
    }

    @Test
    fun rewardErrorAndLoadingToasts() {
        TestApp.start()
        val a = TestApp.launch().get()
        // With an empty placement id, the load fails with AdSlot's no-fill code once the looper
        // runs.
        AdsConfigProvider.cachedConfig = AdsConfig(reward_placement_id = "")
        val b = open(a).findViewById<View>(R.id.reward_button)
        b.performClick()
        // A click while the load is still out toasts the loading text.
        b.performClick()
        assertEquals(a.getString(R.string.loading), ShadowToast.getTextOfLatestToast())
        TestApp.idle()
        // Once idle, the failed load replaces that toast with the error text.
        assertEquals(a.getString(R.string.reward_ads_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rewardedResultCodes() {
        TestApp.start()
        val a = TestApp.launch().get()
        val codes = mutableListOf<Int>()
        val cb = object : RewardedAdLoader.RewardCallback {
            override fun onResult(earned: Boolean, code: Int) { codes += code }
        }
        val l = RewardedAdLoader("r", "id")
        l.showAd(a, cb)
        RewardedAdLoader("r", "").showAd(a, cb, true)
        l.showAd(a, cb, true)
        TestApp.idle()
        closeAd()
        a.finish()
        l.showAd(a, cb)
        // 3 is AdSlot's no-fill code for the empty ad unit id. The last code comes from showing
        // after the activity has finished.
        assertEquals(listOf(-2, 3, 0, -3), codes)
    }
}
