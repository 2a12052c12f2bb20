/*
 * Delivers one result to callback, the held ad on F or null on s, then unregisters itself from
 * owner.
 */
package app.ads.interstitial

import a.c.b.b.a.c_2
import a.c.b.b.a.u.j_2

class OneShotAdListener(
    private val owner: NativeAdLoader,
    private val callback: (j_2?) -> Unit
) : c_2() {
    override fun F() {
        callback(owner.holder.nativeAd)
        owner.removeListener(this)
    }

    override fun s(i: Int) {
        callback(null)
        owner.removeListener(this)
    }
}
