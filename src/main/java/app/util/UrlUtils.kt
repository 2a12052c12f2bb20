/*
 * Returns a URL's encoded path without its leading slash, or returns the default instead. The
 * object also lists known URL schemes.
 */
package app.util

import android.net.Uri

object UrlUtils {

    fun pathOrDefault(url: String?, defaultStr: String): String {
        if (url == null) return defaultStr

        var path = Uri.parse(url).encodedPath.orEmpty()
        if (path.startsWith("/")) path = path.substring(1)

        if (path.isEmpty() || path.endsWith("/")) {
            return defaultStr
        }

        return path
    }

    val knownSchemes = arrayOf(
        "http", "https", "about", "file", "filesystem",
        "content", "ws", "wss", "blob", "data",
        "ftp", "gopher", "javascript", "ucext"
    )
}
