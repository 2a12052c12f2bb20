package app.ads

import android.view.View
import a.c.b.b.a.u.j_2

/**
 * Does nothing once the window is destroyed, so a late callback never touches its views.
 */
class NativeAdUpdater(private val dialog: ExitAdWindow) : (j_2?) -> Unit {
    override fun invoke(ad: j_2?) {
        if (!dialog.isDestroyed) {
            // Without a new ad, the one already held by the template is shown again
            val nativeAd = ad?:dialog.templateView.nativeAd
            // With neither a new nor a held ad, the loading view stays in place.
            if (nativeAd != null) {
                dialog.loadingView.visibility = View.GONE
                dialog.ctaView.visibility = View.VISIBLE
                dialog.templateView.setNativeAd(nativeAd)
            }
        }

    }
}
