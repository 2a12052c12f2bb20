/*
 * Loads ads for one placement and keeps at most one in holder. The constructor builds a d_2 loader
 * through kk2 and wk2, registering a j_2 callback that swaps the held ad and a c_2 listener that
 * logs and relays events to listeners. Both fan out through a CopyOnWriteArrayList, so a listener
 * such as OneShotAdListener can remove itself during forEach without disturbing the iteration.
 * Held ads are destroyed when replaced or when holder's timer runs clear.
 */
package app.ads.interstitial

import a.c.b.b.a.c_2
import a.c.b.b.a.d_2
import com.google.android.gms.ads.AdRequest
import a.c.b.b.a.u.j_2
import a.c.b.b.d.m.m
import a.c.b.b.g.a.b5
import a.c.b.b.g.a.jb
import a.c.b.b.g.a.kj2
import a.c.b.b.g.a.kk2
import a.c.b.b.g.a.l5
import a.c.b.b.g.a.ok2
import a.c.b.b.g.a.wk2
import app.util.AppUtils
import android.os.RemoteException
import app.lifecycle.ExitTimer
import com.elmebex.framework.InitProvider
import java.util.concurrent.CopyOnWriteArrayList

class NativeAdLoader(val pos: String, val placementId: String) {
    private val adLoader: d_2
    val listeners = CopyOnWriteArrayList<c_2>()
    val holder = NativeAdHolder()

    init {
        val context = InitProvider.context
        a.c.b.b.d.m.n.i(context, "context cannot be null")
        val factory = ok2.j.b
        val builder = jb()
        val adLoaderBuilder = kk2(factory, context, placementId, builder).b(context, false) as wk2
        try {
            adLoaderBuilder.e2(
                l5(object : j_2.a_2 {
                    override fun c(unifiedNativeAd: j_2) {
                        AppUtils.logEvent(pos, "loaded")
                        // The previous ad is destroyed before it is replaced, so the holder does
                        // not keep two alive.
                        holder.nativeAd?.let {
                            try {
                                (it as b5).a_6.destroy()
                            } catch (e: RemoteException) {
                                m.Y3("", e)
                            }
                        }
                        // Cancel then restart makes the hour count from this ad's arrival rather
                        // than from the previous one.
                        holder.timer.cancel()
                        holder.nativeAd = unifiedNativeAd
                        holder.timer.restart()
                        // Listeners hear F only after holder.nativeAd is set, which is the value
                        // OneShotAdListener reads.
                        listeners.forEach { it.F() }
                    }
                })
            )
        } catch (e: RemoteException) {
            m.e4("Failed to add google native ad listener", e)
        }
        try {
            adLoaderBuilder.b2(
                kj2(object : c_2() {
                    override fun j() {
                        listeners.forEach { it.j() }
                        // load() requests only while holder.nativeAd is null, so after j a new
                        // request goes out only if the held ad was already cleared.
                        load()
                    }

                    override fun s(i: Int) {
                        AppUtils.logFailure(pos, "failed", i.toString())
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
            )
        } catch (e: RemoteException) {
            m.e4("Failed to set AdListener.", e)
        }
        var loader: d_2? = null
        try {
            loader = d_2(context, adLoaderBuilder.m3())
        } catch (e: RemoteException) {
            m.Y3("Failed to build AdLoader.", e)
        }
        adLoader = loader!!
    }

    fun load() {
        if (holder.nativeAd == null) {
            val loading = try {
                // A RemoteException here counts as not loading, so a request is still sent; only a
                // VerifyError from the request itself is caught.
                adLoader.b.B()
            } catch (e: RemoteException) {
                m.e4("Failed to check if ad is loading.", e)
                false
            }
            if (!loading) {
                AppUtils.logEvent(pos, "request")
                try {
                    adLoader.a(AdRequest.Builder().build())
                } catch (e: VerifyError) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun removeListener(listener: c_2) {
        listeners.remove(listener)
    }

    class NativeAdHolder {
        var nativeAd: j_2? = null
        // Drops the cached ad after one hour.
        val timer = ExitTimer(3600 * 1000L, Runnable {
            clear()
        })

        /**
         * Cancels the timer first so a clear started by hand does not leave it to fire later;
         * afterwards load() will request again.
         */
        fun clear() {
            timer.cancel()
            nativeAd?.let {
                try {
                    (it as b5).a_6.destroy()
                } catch (e: RemoteException) {
                    m.Y3("", e)
                }
            }
            nativeAd = null
        }
    }
}
