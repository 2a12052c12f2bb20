/*
 * Tests of remote config and the reflection cache. They cover the important_message dialog and its
 * two intents, the splash that shows when the message cannot be read, the cached ads config and
 * the splash defaults taken from it, the order of RatePrefs listeners, and RClass's cached
 * constructor failures. TestApp.start takes the remote config as a JSON object.
 */
package com.elmebex.framework

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.AppConfig
import app.activity.ContentActivity
import app.ads2.AdsConfigProvider
import app.config.BasePreference
import app.config.PreferenceListener
import app.config.RatePrefs
import app.reflect.RClass
import com.elmebex.framework.ads.AdsSplashConfig
import com.google.android.gms.ads.AdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.elmebex.framework.TestApp.started

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    private fun remote(json: String) = TestApp.start(remote = json)

    private fun message(json: String): AlertDialog {
        remote("""{"important_message":$json}""")
        TestApp.launch()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun importantMessage() {
        // With buttonName set, the negative button shows and the dialog cannot be cancelled; the
        // positive button starts primaryIntent.
        val d = message("""{"title":"T","buttonName":"Go","primaryIntent":"market://details?id=p","backupIntent":"https://b"}""")
        assertFalse(shadowOf(d).isCancelable)
        assertEquals(View.VISIBLE, d.getButton(BUTTON_NEGATIVE).visibility)
        d.getButton(BUTTON_POSITIVE).performClick()
        TestApp.idle()
        assertEquals("market://details?id=p", started().dataString)
    }

    @Test
    fun messageWithoutButtonNameFallsBackToBackup() {
        // Without buttonName the negative button is hidden. checkActivities(true) makes the market
        // intent fail because no activity handles it, so the backup intent URI starts
        // GameActivity.
        val d = message("""{"message":"M","primaryIntent":"market://details?id=p",
            "backupIntent":"intent:#Intent;component=com.elmebex.game/com.elmebex.framework.GameActivity;end"}""")
        assertEquals(View.GONE, d.getButton(BUTTON_NEGATIVE).visibility)
        shadowOf(TestApp.app).checkActivities(true)
        d.getButton(BUTTON_POSITIVE).performClick()
        TestApp.idle()
        assertEquals(GameActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun malformedMessageShowsSplash() {
        // A string in place of an object shows no dialog, and the splash ad starts as usual.
        remote("""{"important_message":"{oops"}""")
        TestApp.launch()
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(AdActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun adsConfigCachedAndSplashFallback() {
        remote("""{"ads_config":{"interstitial_placement_id":"i9"}}""")
        assertSame(AdsConfigProvider.getAdsConfig(), AdsConfigProvider.getAdsConfig())
        // With no ads_splash_config, the splash takes its placement from interstitial_placement_id
        // "i9", with show_interval 1000 and max_load_wait 8000.
        assertEquals(AdsSplashConfig("i9", 1000, 8000), AdsConfigProvider.getSplashConfig())
    }

    @Test
    fun wildcardListenersRunFirst() {
        TestApp.start()
        val seen = mutableListOf<String>()
        RatePrefs.listeners["k"] = mutableListOf(PreferenceListener { seen += it })
        // ALL_KEYS listeners run before the key's own listeners, and "j" has no listener of its
        // own, giving "*k", "k", "*j".
        RatePrefs.listeners[BasePreference.ALL_KEYS] = mutableListOf(PreferenceListener { seen += "*$it" })
        RatePrefs.prefs.edit().putInt("k", 1).commit()
        RatePrefs.prefs.edit().putInt("j", 1).commit()
        assertEquals(listOf("*k", "k", "*j"), seen)
    }

    @Test
    fun cachedConstructorFailureIsNotSearchedAgain() {
        TestApp.start()
        // The key is the class name followed by its parameter type names in brackets. A cached
        // null makes construction throw NoSuchMethodException with this key, and the finally
        // removes it because the cache is static and shared by later tests.
        val key = AppConfig.gameContainer + "(" + ContentActivity::class.java.name + ")"
        RClass.constructorCache[key] = null
        try {
            val e = assertThrows(Exception::class.java) { Robolectric.buildActivity(GameActivity::class.java).create() }
            assertTrue(generateSequence<Throwable>(e) { it.cause }.any { it is NoSuchMethodException && it.message == key })
        } finally {
            RClass.constructorCache.remove(key)
        }
    }
}
