package app.ads

import android.view.View
import a.c.b.b.a.c_2
import a.c.e.t.f0.m.n

/**
 * Shows the close button only after a banner has loaded, and hides it again on a load failure.
 */
class BannerAdListener(private val closeButton:View) : c_2() {
    override fun K() {
        n.d0("banner", "opened")
    }

    override fun q() {
        n.d0("banner", "clicked")
    }

    override fun s(errorCode: Int) {
        closeButton.visibility = View.GONE
        n.c0("banner", "failed", errorCode.toString())
    }

    override fun w() {
        closeButton.visibility = View.VISIBLE
    }
}
