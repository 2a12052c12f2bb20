package app.framework.core.web

import android.webkit.WebView

object DownloadController {
    // The game WebViews alive now: each adds itself, GameContent removes it on destroy.
    val instances: MutableList<WebView> = mutableListOf()
}
