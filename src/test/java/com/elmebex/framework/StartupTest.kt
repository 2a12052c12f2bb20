/*
 * Checks that the manifest providers have set up every service by the time they return and the
 * looper is idle. The services are the context, the play count, analytics, remote config,
 * messaging, the notification channel and the crash handler. A launched activity must then be in
 * the tracker's list.
 */
package com.elmebex.framework

import android.app.NotificationManager
import app.ads.AdsCrashHandler
import app.config.RatePrefs
import app.lifecycle.ActivityTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @Test
    fun providerSetsUpEveryServiceBeforeTheFirstActivity() {
        TestApp.start()
        // Idling runs any work queued on the main looper before anything is checked.
        TestApp.idle()
        assertSame(TestApp.app, InitProvider.context)
        // A first launch counts one play, because start clears the stored prefs.
        assertEquals(1, RatePrefs.prefs.getInt("played_times", 0))
        assertEquals("default", FirebaseAnalytics.getInstance(TestApp.app).userProperties["channel"])
        // 3600 seconds is a one-hour minimum fetch interval.
        assertEquals(3600L, FirebaseRemoteConfig.getInstance().g.h.a.getLong("minimum_fetch_interval_in_seconds", 0))
        assertTrue(ShadowLog.getLogsForTag("toast").any { it.msg == "=:firebase failed" })
        assertTrue("all" in FirebaseMessaging.getInstance(a.c.e.c_2.b()).topics)
        assertNotNull(TestApp.app.getSystemService(NotificationManager::class.java).getNotificationChannel("default"))
        assertTrue(a.c.b.b.g.a.xm2.c().d)
        assertSame(AdsCrashHandler, Thread.getDefaultUncaughtExceptionHandler())
        val activity = TestApp.launch().get()
        assertTrue(activity in ActivityTracker.activities)
    }
}
