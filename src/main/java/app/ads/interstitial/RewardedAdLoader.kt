/*
 * Loads and shows ads for one placement, holding the latest b_2 in rewardedAd. The loading flag,
 * cleared by either load callback, keeps load from starting a second request while one is in
 * flight. showAd picks one of four paths: reject an unusable activity, show a ready ad, load first
 * and retry through a temporary load listener, or report -2. Both load and showAd lock on the
 * instance.
 */
package app.ads.interstitial

import a.c.b.b.a.d0.a_2
import a.c.b.b.a.d0.b_2
import a.c.b.b.a.d0.c_2
import a.c.b.b.a.d0.d_2
import com.google.android.gms.ads.AdRequest
import a.c.b.b.d.m.m
import a.c.b.b.g.a.dj
import a.c.b.b.g.a.oj2
import a.c.b.b.g.a.yi
import app.util.AppUtils
import android.app.Activity
import android.os.RemoteException
import com.elmebex.framework.InitProvider
import java.util.concurrent.CopyOnWriteArrayList

class RewardedAdLoader(val pos: String, val placementId: String) {
    private var rewardedAd: b_2? = null
    private var loading = false
    val loadListeners = CopyOnWriteArrayList<d_2>()
    val showListeners = CopyOnWriteArrayList<c_2>()

    @Synchronized
    fun load() {
        if (!isLoaded() && !loading) {
            // rewardedAd is replaced before the request finishes, so from here on isLoaded reports
            // on the new ad that is not yet ready.
            val ad = b_2(InitProvider.context, placementId)
            rewardedAd = ad
            loading = true
            val request = AdRequest.Builder().build()
            val loadCallback = object : d_2() {
                override fun b() {
                    AppUtils.logEvent(pos, "loaded")
                    loading = false
                    loadListeners.forEach { it.b() }
                }

                override fun a(i: Int) {
                    AppUtils.logFailure(pos, "failed", i.toString())
                    loading = false
                    loadListeners.forEach { it.a(i) }
                }
            }
            val impl = ad.a_6
            try {
                impl.a_6.o7(oj2.a(impl.b, request.a), dj(loadCallback))
            } catch (e: RemoteException) {
                m.j4("#007 Could not call remote method.", e)
                // Reported as a failed load with the internal error code, 0, so loading is reset.
                loadCallback.a(0)
            }
        }
    }

    fun isLoaded(): Boolean {
        val ad = rewardedAd ?: return false
        return try {
            ad.a_6.a_6.isLoaded()
        } catch (e: RemoteException) {
            m.j4("#007 Could not call remote method.", e)
            false
        }
    }

    @Synchronized
    fun showAd(activity: Activity?, callback: RewardCallback?, loadIfNeeded: Boolean = false) {
        // Result codes: -3 no usable activity, -2 not loaded and no load asked, -1 closed without
        // reward, 0 rewarded (not earned: internal error); others are show or load error codes.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            callback?.onResult(false, -3)
        } else if (isLoaded()) {
            rewardedAd?.let { ad ->
                val showCallback = object : c_2() {
                    // Set by d, which is logged as earned; a reads it when it fires, reporting
                    // code 0 if it was set and -1 otherwise.
                    private var earned = false
                    override fun a() {
                        showListeners.forEach { it.a() }
                        callback?.onResult(earned, if (earned) 0 else -1)
                    }

                    override fun b(i: Int) {
                        AppUtils.logFailure(pos, "show_failed", i.toString())
                        showListeners.forEach { it.b(i) }
                        callback?.onResult(false, i)
                    }

                    override fun c() {
                        AppUtils.logEvent(pos, "opened")
                        showListeners.forEach { it.c() }
                    }

                    override fun d(item: a_2) {
                        AppUtils.logEvent(pos, "earned")
                        showListeners.forEach { it.d(item) }
                        earned = true
                    }
                }
                val impl = ad.a_6
                try {
                    impl.a_6.h3(yi(showCallback))
                    impl.a_6.G4(a.c.b.b.e.b_2(activity))
                } catch (e: RemoteException) {
                    m.j4("#007 Could not call remote method.", e)
                    // Routed through the show callback's b with 0, so the log, showListeners and
                    // the caller all see the failure.
                    showCallback.b(0)
                }
            }
        } else if (loadIfNeeded) {
            val listener = object : d_2() {
                override fun b() {
                    // Re-enters showAd without loadIfNeeded, so if the ad is still not ready after
                    // b, the caller gets -2 instead of another load. The listener then removes
                    // itself, and the CopyOnWriteArrayList iteration already in progress is
                    // unaffected.
                    showAd(activity, callback)
                    loadListeners.remove(this)
                }

                override fun a(i: Int) {
                    // A load failure reaches the caller with the load's own code.
                    callback?.onResult(false, i)
                    loadListeners.remove(this)
                }
            }
            if (!loadListeners.contains(listener)) {
                loadListeners.add(listener)
            }
            // showAd already holds the lock, and @Synchronized is reentrant, so load can run here.
            // While a load is already running it does nothing, and the listener waits for that
            // pending result.
            load()
        } else {
            callback?.onResult(false, -2)
        }
    }

    interface RewardCallback {
        fun onResult(earned: Boolean, code: Int)
    }
}
