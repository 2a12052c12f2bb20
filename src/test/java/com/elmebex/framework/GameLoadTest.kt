/*
 * Tests how GameContent loads the game. The packed asset "<package>.nlm" is copied to filesDir and
 * ZipFileWebView serves it from ORIGIN, and a copy already in filesDir is used as it is. With no
 * packed asset but an index.html asset, the asset URL is loaded; with neither, an error toast
 * shows and GameInitError is logged.
 */
package com.elmebex.framework

import android.app.Application
import android.content.res.AssetManager
import com.elmebex.framework.activity.GameContent
import com.elmebex.framework.webview.ZipFileWebView
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class GameLoadTest {
    private fun url(a: GameActivity) = shadowOf((a.content as GameContent).webView).lastLoadedUrl

    @Test
    fun packedGameIsCopiedAndLoaded() {
        TestApp.start()
        assertEquals(ZipFileWebView.ORIGIN, url(TestApp.launch().get()))
        val nlm = File(TestApp.app.filesDir, "com.elmebex.game.nlm")
        // The copy has exactly the asset's size.
        assertEquals(TestApp.app.assets.open(nlm.name).readBytes().size.toLong(), nlm.length())
    }

    // InitProvider.context stands for an app whose AssetManager holds only the given zip's assets
    private fun withAssets(zip: File?) {
        val assets = AssetManager()
        zip?.let { assets.addAssetPath(it.path) }
        val app = object : Application() {
            init { attachBaseContext(TestApp.app) }
            override fun getAssets() = assets
        }
        // The static context stays replaced for the later launches of this test, and they read
        // only these assets.
        InitProvider::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, app)
    }

    @Test
    fun assetOutcomes() {
        TestApp.start()
        TestApp.launch()
        val nlm = File(TestApp.app.filesDir, "com.elmebex.game.nlm")
        // A file already in place is left as it is and is still loaded from ORIGIN.
        nlm.writeText("kept")
        assertEquals(ZipFileWebView.ORIGIN, url(TestApp.launch().get()))
        assertEquals("kept", nlm.readText())
        val zip = File(TestApp.app.cacheDir, "a.zip")
        // An asset path whose zip holds only assets/index.html gives index.html without the .nlm.
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("assets/index.html")) }
        withAssets(zip)
        assertEquals("file:///android_asset/index.html", url(TestApp.launch().get()))
        withAssets(null)
        TestApp.launch()
        assertEquals("Error !!!", ShadowToast.getTextOfLatestToast())
        // the splash ad's load may be answered before or after the asset task's error
        assertTrue(FirebaseAnalytics.getInstance(TestApp.app).events.any { it.first == "GameInitError" })
    }
}
