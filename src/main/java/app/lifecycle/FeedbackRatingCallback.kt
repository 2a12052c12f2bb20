/*
 * Chooses a path from a rating value. A rating of 5 or more opens the app's store page. A rating
 * of 1 to 4 opens an email chooser with a feedback subject and body. Zero or below postpones the
 * next prompt by one day. The first two paths set the next rate time to Long.MAX_VALUE, which
 * pushes the prompt out of reach.
 */
package app.lifecycle

import app.util.AppUtils
import android.content.Intent
import android.net.Uri
import app.R
import app.config.RatePrefs
import app.dialog.RateCallback
import app.util.ActivityHandler
import com.elmebex.framework.InitProvider

class FeedbackRatingCallback : RateCallback {

    override fun onRated(rating: Int) {
        when {
            rating >= 5 -> {
                RatePrefs.setNextRateTime(Long.MAX_VALUE)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    "https://play.google.com/store/apps/details?id=" +
                            InitProvider.context.packageName
                )
                // The store package is set only when it is installed; otherwise any app that
                // handles the web URL can open it.
                if (AppUtils.getPackageInfo("com.android.vending") != null) {
                    intent.setPackage("com.android.vending")
                }
                ActivityHandler.startIntent(InitProvider.context, intent)
            }
            // Reached only for ratings 1 to 4, because 5 and above took the first branch. For
            // example, a rating of 3 lands here.
            rating > 0 -> {
                RatePrefs.setNextRateTime(Long.MAX_VALUE)
                val subject =
                    "[Feedback][${InitProvider.context.packageName}]"
                val body =
                    AppUtils.getString(R.string.feedback_format)
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, body)
                intent.type = "message/rfc822"
                ActivityHandler.startIntent(
                    InitProvider.context,
                    Intent.createChooser(
                        intent,
                        AppUtils.getString(R.string.email_chooser_title)
                    )
                )
            }
            else -> {
                // 24 × 60 × 60 × 1000 = 86,400,000 ms, so the next prompt is due one day from now.
                RatePrefs.setNextRateTime(
                    System.currentTimeMillis() + 24L * 60L * 60L * 1000L
                )
            }
        }
    }
}
