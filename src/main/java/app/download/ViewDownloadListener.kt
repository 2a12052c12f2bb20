/*
 * Handles WebView download requests by opening the URL in an ACTION_VIEW intent through
 * ActivityHandler.startIntent. The user agent, content disposition, MIME type and length are
 * ignored.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import app.util.ActivityHandler

class ViewDownloadListener(val context: Context) : DownloadListener {


    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String, contentLength: Long
    ) {

        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        ActivityHandler.startIntent(context, intent)
    }
}
