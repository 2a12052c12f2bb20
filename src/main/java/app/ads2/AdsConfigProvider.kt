/*
 * Turns two Remote Config string values into ad settings by parsing them as JSON with Gson. The
 * general config is parsed once and kept in cachedConfig. The splash config is parsed again on
 * every call, and when that yields nothing it is built from the general config's interstitial id
 * or the manifest metadata.
 */
package app.ads2

import android.util.Log
import app.lifecycle.MetaDataManager
import com.elmebex.framework.ads.AdsSplashConfig
import com.elmebex.framework.config.firebase.AdsConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

object AdsConfigProvider {

    var cachedConfig: AdsConfig? = null

    @Synchronized
    fun getAdsConfig(): AdsConfig? {
        // An empty value or a failed parse leaves the cache null, so the next call reads Remote
        // Config again. Only a successful parse stops further reads. Synchronized keeps concurrent
        // first callers from parsing at the same time.
        if (cachedConfig == null) {
            val json = FirebaseRemoteConfig.getInstance().getString("ads_config")
            if (json.isNotEmpty()) {
                Log.e("ads_config", json)
                try {
                    cachedConfig = Gson().fromJson(json, AdsConfig::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return cachedConfig
    }

    fun getSplashConfig(): AdsSplashConfig {
        val json = FirebaseRemoteConfig.getInstance().getString("ads_splash_config")
        val config = try {
            Gson().fromJson(json, AdsSplashConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A null result from Gson and a caught exception both lead to the fallback below.
        if (config != null) return config

        // Fallback for an empty or unparseable value: the ads interstitial id, or the manifest id,
        // with 1000 and 8000 ms.
        val placeholder = getAdsConfig()?.interstitial_placement_id
            ?: MetaDataManager.metaData.getString("adMobInterstitialId", "")

        return AdsSplashConfig(
            placeholder,
            1000L,
            8000L
        )
    }
}
