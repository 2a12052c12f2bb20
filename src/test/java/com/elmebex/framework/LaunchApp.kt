package com.elmebex.framework

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import com.elmebex.framework.activity.GameContent
import java.io.File
import java.time.Duration

/**
 * Starts the app for a person, as a device would: the manifest's providers, then the launcher
 * activity through its lifecycle. Surefire's default includes skip it; run it with
 * `mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false`, optionally with
 * `-Dremote.config.file=<json>` for remote config values. Prints what is on screen and writes
 * target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        AppStartup.startManifestProviders(app)
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        // the asset task runs on a background thread and reports on the main looper
        val task = (activity.content as GameContent).initTask
        while (task.status != AsyncTask.Status.FINISHED) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowLog.stream = null
        println("Launched ${activity.javaClass.name}")
        val web = activity.findViewById<WebView>(app.resources.getIdentifier("webview", "id", app.packageName))
        println("WebView page: ${shadowOf(web).lastLoadedUrl} (game: ${task.get()?.second})")
        ShadowDialog.getLatestDialog()?.let { println("Dialog: ${it.javaClass.name} showing=${it.isShowing}") }
        ShadowToast.shownToastCount().takeIf { it > 0 }?.let { println("Toast: ${ShadowToast.getTextOfLatestToast()}") }
        // the activity's own window lies under the dialogs and overlays added to it
        val windows = WindowManagerGlobal.getInstance().getWindowViews()
            .sortedBy { (it.layoutParams as WindowManager.LayoutParams).type }
        for (w in windows) {
            println("Window: ${w.javaClass.simpleName} ${w.width}x${w.height}")
            dump(w, "  ")
        }
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("Started: $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val screen = Rect(0, 0, root.width, root.height)
        for (w in windows) {
            val at = Rect()
            Gravity.apply((w.layoutParams as WindowManager.LayoutParams).gravity, w.width, w.height, screen, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            w.draw(canvas)
            canvas.restore()
        }
        val out = File("target/launch.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.simpleName}$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
