/*
 * Wraps one l instance set up with placementId; each c_2 callback it receives is logged under pos
 * and relayed to every entry in listeners. load and isLoaded guard the remote checks, treating a
 * RemoteException as not loading or not loaded, and tryShow shows only a ready ad.
 */
package app.ads.interstitial

import a.c.b.b.a.c_2
import com.google.android.gms.ads.AdRequest
import a.c.b.b.a.l
import a.c.b.b.d.m.m
import app.util.AppUtils
import com.elmebex.framework.InitProvider
import android.os.RemoteException

class InterstitialAd(val pos: String, val placementId: String) {
    private val interstitial = l(InitProvider.context).apply {
        c(placementId)
        b(object : c_2() {
            override fun j() {
                listeners.forEach { it.j() }
                // Fetches the next one right after j; load itself skips the request while an ad is
                // still ready.
                load()
            }

            override fun F() {
                AppUtils.logEvent(pos, "loaded")
                listeners.forEach { it.F() }
            }

            override fun s(i: Int) {
                AppUtils.logFailure(pos, "failed", i.toString())
                failed = true
                listeners.forEach { it.s(i) }
            }

            override fun K() {
                AppUtils.logEvent(pos, "opened")
                listeners.forEach { it.K() }
            }

            override fun q() {
                AppUtils.logEvent(pos, "clicked")
                listeners.forEach { it.q() }
            }
        })
    }
    private var failed = false
    val listeners = mutableListOf<c_2>()

    fun load() {
        if (!isLoaded()) {
            val loading = try {
                // A null e or a RemoteException counts as not loading, so a request is sent
                // anyway.
                interstitial.a_6.e?.B() ?: false
            } catch (ex: RemoteException) {
                m.j4("#007 Could not call remote method.", ex)
                false
            }
            if (!loading) {
                try {
                    AppUtils.logEvent(pos, "request")
                    interstitial.a(AdRequest.Builder().build())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun tryShow() :Boolean {
        // Returns true only when e() was called on a ready ad; SplashAdManager removes its overlay
        // on false.
        if(isLoaded()){
            interstitial.e()
            return true
        }
        return false
    }

    fun isLoaded(): Boolean {
        return try {
            interstitial.a_6.e?.v0() ?: false
        } catch (ex: RemoteException) {
            m.j4("#007 Could not call remote method.", ex)
            false
        }
    }
}
