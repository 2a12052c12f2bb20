package com.elmebex.framework.webview

import app.util.AppUtils
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.back.BackPressListener
import app.download.ViewDownloadListener
import app.framework.core.web.DownloadController
import app.util.UrlUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URLConnection
import java.util.zip.ZipFile

/**
 * Runs the packed game: every request on ORIGIN is answered from the zip given to loadZip, never
 * from the network.
 */
class ZipFileWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs), BackPressListener {
    private var zipFile: File? = null

    init {
        settings.javaScriptEnabled = true
        setDownloadListener(ViewDownloadListener(context))
        webViewClient = ZipClient()
        DownloadController.instances.add(this)
    }

    fun loadZip(file: File) {
        zipFile = file
        loadUrl(ORIGIN)
    }

    override fun onBackPressed(): Boolean {
        if (!canGoBack()) return false
        goBack()
        return true
    }

    private inner class ZipClient : WebViewClient() {
        /**
         * A scheme outside UrlUtils.knownSchemes (market:, intent:, mailto: …) is started as an
         * intent and never loaded.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (Uri.parse(url).scheme in UrlUtils.knownSchemes) return false
            AppUtils.startIntentUri(context, url)
            return true
        }

        /**
         * Entry = the URL path, "index.html" for the root; a missing entry is a 404.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            val file = zipFile
            if (file == null || !url.startsWith(ORIGIN)) return null
            val path = UrlUtils.pathOrDefault(url, "index.html")
            val bytes = ZipFile(file).use { zip ->
                zip.getEntry(path)?.let { entry -> zip.getInputStream(entry).use { it.readBytes() } }
            }
            val mime = URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
            if (bytes != null) return WebResourceResponse(mime, "UTF-8", ByteArrayInputStream(bytes))
            val empty = ByteArrayInputStream(ByteArray(0))
            // the status code constructor exists from API 21; before it the answer is an empty body
            return if (Build.VERSION.SDK_INT >= 21) WebResourceResponse(mime, "UTF-8", 404, "Not Found", null, empty)
            else WebResourceResponse(mime, "UTF-8", empty)
        }
    }

    companion object {
        const val ORIGIN = "https://appassets.androidplatform.net/"
    }
}
