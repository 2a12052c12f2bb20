/*
 * Logs K as "opened" and q as "clicked". On s it hides the close button and logs the error code;
 * on w it shows the button.
 */
package app.ads

import android.view.View
import a.c.b.b.a.c_2
import app.util.AppUtils

class BannerAdListener(private val closeButton:View) : c_2() {
    override fun K() {
        AppUtils.logEvent("banner", "opened")
    }

    override fun q() {
        AppUtils.logEvent("banner", "clicked")
    }

    override fun s(errorCode: Int) {
        closeButton.visibility = View.GONE
        AppUtils.logFailure("banner", "failed", errorCode.toString())
    }

    override fun w() {
        closeButton.visibility = View.VISIBLE
    }
}
