/*
 * Tests when the rate prompt appears and where each rating leads, from a start that stores four
 * plays. The rate helper resumes the activity, clicks in the dialog and returns the start it
 * caused. Each path leaves its own value in "next_rate_time". Resetting that value to 0 makes the
 * prompt due again on the next resume. The second test checks that the rating callback only names
 * the store package once that package is installed.
 */
package com.elmebex.framework

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.config.RatePrefs
import app.dialog.RateDialog
import app.lifecycle.FeedbackRatingCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.elmebex.framework.TestApp.started
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateTest {
    private val app get() = TestApp.app
    /**
     * This reads 0 when no time has been stored.
     */
    private fun next() = RatePrefs.prefs.getLong("next_rate_time", 0)

    // shows the prompt on a resume, picks stars (0: close) and returns the intent started
    private fun rate(c: ActivityController<GameActivity>, stars: Int): Intent? {
        // Pausing and then resuming runs onResume, which is where a due prompt is shown.
        c.pause().resume()
        val d = ShadowDialog.getLatestDialog() as RateDialog
        // This drains earlier starts, so the value returned below is the one the click caused.
        while (started() != null) continue
        if (stars == 0) d.findViewById<View>(R.id.close_btn).performClick() else {
            d.findViewById<ViewGroup>(R.id.rate_stars).getChildAt(stars - 1).performClick()
            val b = d.findViewById<TextView>(R.id.rate_button)
            // Five stars label the button with the rate text, and 1 to 4 stars with the feedback
            // tip.
            assertEquals(app.getString(if (stars == 5) R.string.rate else R.string.feedback_tip), b.text)
            b.performClick()
        }
        assertFalse(d.isShowing)
        return started()
    }

    @Test
    fun ratePromptOnResume() {
        TestApp.start(playedTimes = 4)
        val c = TestApp.launch()
        assertNull(rate(c, 0))
        // 86,400,000 ms is 24 hours, so closing the prompt snoozes it for a day; the check allows
        // 5 s of slack.
        assertEquals(System.currentTimeMillis() + 86_400_000.0, next().toDouble(), 5000.0)
        val d = ShadowDialog.getLatestDialog()
        // The prompt is not due yet, so resuming must leave the same latest dialog.
        c.pause().resume()
        assertEquals(d, ShadowDialog.getLatestDialog())
        RatePrefs.prefs.edit().putLong("next_rate_time", 0).commit()
        // Three stars start an intent that carries the mail intent in EXTRA_INTENT.
        val mail = rate(c, 3)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("message/rfc822", mail.type)
        // After feedback is sent, Long.MAX_VALUE puts the next prompt out of reach for good.
        assertEquals(Long.MAX_VALUE, next())
        RatePrefs.prefs.edit().putLong("next_rate_time", 0).commit()
        assertEquals("https://play.google.com/store/apps/details?id=com.elmebex.game", rate(c, 5)!!.dataString)
    }

    @Test
    fun storePackageOnlyWhenInstalled() {
        TestApp.start()
        FeedbackRatingCallback().onRated(5)
        // Without the store app installed, the intent names no package.
        assertNull(started().`package`)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        FeedbackRatingCallback().onRated(5)
        assertEquals("com.android.vending", started().`package`)
    }
}
