package com.elmebex.framework

import android.app.Application
import android.content.Intent
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.view.ViewParent
import app.ads.SplashAdManager
import app.ads2.AdsConfigProvider
import app.config.Counters
import app.config.RatePrefs
import app.util.CachedIntHolder
import com.elmebex.framework.activity.GameContent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Starts the app as a device does: the manifest's providers, then GameActivity. The app's
 * singletons outlive a test in Robolectric's sandbox, so each start puts them back to a first
 * launch's state.
 */
object TestApp {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the providers; remote, a JSON object, is what the remote config server answers;
     * playedTimes and rewardTime, when given, replace what the start stored.
     */
    fun start(playedTimes: Int? = null, rewardTime: Long? = null, remote: String? = null) {
        // RatePrefs can only load once InitProvider has set the context
        if (InitProvider::class.java.getDeclaredField("context").apply { isAccessible = true }.get(null) != null) reset()
        remote?.let {
            val f = File.createTempFile("remote", ".json").apply { writeText(it); deleteOnExit() }
            System.setProperty("remote.config.file", f.path)
        }
        try { AppStartup.startManifestProviders(app) } finally { System.clearProperty("remote.config.file") }
        RatePrefs.prefs.edit().apply {
            playedTimes?.let { putInt("played_times", it) }
            rewardTime?.let { putLong("reward_time", it) }
        }.commit()
    }

    private fun reset() {
        RatePrefs.listeners.clear()
        RatePrefs.prefs.edit().clear().commit()
        Counters.count = 0
        Counters.timestamp = 0
        CachedIntHolder.navigationBarHeight = null
        AdsConfigProvider.cachedConfig = null
        for (name in listOf("lastShowTime", "initialized")) {
            SplashAdManager::class.java.getDeclaredField(name).apply { isAccessible = true }
                .set(null, if (name == "initialized") false else 0L)
        }
        // the splash overlay keeps its last test's window as parent and would never be added again
        val overlay = SplashAdManager::class.java.getDeclaredField("overlayView").apply { isAccessible = true }.get(null)
        View::class.java.getDeclaredMethod("assignParent", ViewParent::class.java).apply { isAccessible = true }.invoke(overlay, null)
    }

    fun launch(intent: Intent? = null): ActivityController<GameActivity> {
        val controller = Robolectric.buildActivity(GameActivity::class.java, intent).setup()
        val task = (controller.get().content as GameContent).initTask
        while (task.status != AsyncTask.Status.FINISHED) {
            Thread.sleep(5)
            idle()
        }
        idle()
        return controller
    }

    fun started() = shadowOf(app).nextStartedActivity

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
