/*
 * Launches the game and calls the WebView's download listener and client directly. A download
 * opens the file with ACTION_VIEW, and market links are handed to an activity while https stays in
 * the view. The origin serves the first entry of the zipped asset, a missing entry gives 404, and
 * destroying the activity drops the view from DownloadController. A second test traces
 * UrlUtils.pathOrDefault.
 */
package com.elmebex.framework

import android.content.Intent
import app.framework.core.web.DownloadController
import app.util.UrlUtils
import com.elmebex.framework.TestApp.started
import com.elmebex.framework.activity.GameContent
import com.elmebex.framework.webview.ZipFileWebView.Companion.ORIGIN
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    @Suppress("DEPRECATION")
    @Test fun downloadsAndForeignSchemesLeaveZipEntriesServedReleasedOnDestroy() {
        TestApp.start()
        val c = TestApp.launch()
        // This pops the start left over from launch, so each check below sees its own start.
        started()
        val w = (c.get().content as GameContent).webView!!
        val client = shadowOf(w).webViewClient
        shadowOf(w).downloadListener.onDownloadStart("https://h/a.apk", "", "", "", 0)
        started().run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals("https://h/a.apk", dataString)
        }
        // true means the client took over the link and started an activity for it.
        assertTrue(client.shouldOverrideUrlLoading(w, "market://details?id=a"))
        assertEquals("market://details?id=a", started().dataString)
        assertFalse(client.shouldOverrideUrlLoading(w, "https://h/"))
        // The first zip entry of the asset is the page the bare origin must serve.
        val index = ZipInputStream(TestApp.app.assets.open("com.elmebex.game.nlm")).run { nextEntry; readBytes() }
        assertArrayEquals(index, client.shouldInterceptRequest(w, ORIGIN).data.readBytes())
        assertEquals(404, client.shouldInterceptRequest(w, ORIGIN + "a.js").statusCode)
        c.destroy()
        assertFalse(w in DownloadController.instances)
    }

    @Test fun pathOrDefault() {
        val urls = listOf(null, "https://h/", "https://h/a/", "https://h//a.js", "https://h/a/b.js")
        assertEquals(listOf("d", "d", "d", "/a.js", "a/b.js"), urls.map { UrlUtils.pathOrDefault(it, "d") })
    }
}
