/*
 * Performs app-wide startup from a ContentProvider's onCreate, which Android runs before
 * Application.onCreate. It stores the application context first. Then, in order, it passes the
 * manifest channel to analytics, sets up Remote Config with defaults read from an XML resource,
 * and builds a task chain whose completion FirebaseResultLogger logs. After that it registers
 * ActivityTracker, sets up messaging and a notification channel, starts Umeng analytics, runs a
 * guarded ads SDK setup, counts launches, adds an ad activity tracker, and installs the default
 * uncaught exception handler.
 */
package com.elmebex.framework

import a.c.b.b.d.m.m
import a.c.b.b.g.a.an2
import a.c.b.b.g.a.db
import a.c.b.b.g.a.jb
import a.c.b.b.g.a.ok2
import a.c.b.b.g.a.xm2
import a.c.b.b.g.a.zm2
import a.c.b.b.l.d0
import a.c.b.b.l.i_2
import a.c.e.z.b_2
import a.c.e.z.d_2
import a.c.e.z.e_2
import a.c.e.z.h_2
import a.c.e.z.m.f_2
import a.c.e.z.m.k
import app.R
import app.ads.AdActivityTracker
import app.ads.AdsCrashHandler
import app.config.FirebaseResultLogger
import app.config.RatePrefs
import app.lifecycle.ActivityTracker
import app.lifecycle.MetaDataManager
import app.util.ActivityHandler
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class InitProvider : ContentProvider() {

    override fun onCreate(): Boolean {

        val application =
            this.context!!.applicationContext as Application
        // Must come first: MetaDataManager and RatePrefs read InitProvider.context, and reading
        // that lateinit property before it is assigned throws.
        InitProvider.context = application

        // analytics
        val channel = MetaDataManager.metaData.getString("channel", "default")
        FirebaseAnalytics.getInstance(application).a_6.f(null, "channel", channel, false)

        // config
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = h_2.b_2()
        settingsBuilder.b = 3600L
        val configSettings = h_2(settingsBuilder, null)
        m.g(remoteConfig.c, e_2(remoteConfig, configSettings))
        remoteConfig.a()

        // defaults are read from <entry><key/><value/></entry> items of the XML resource
        val defaultsResId = R.xml.remote_config_defaults
        val configContext = remoteConfig.a_6
        val defaults = HashMap<String, String>()
        try {
            val resources = configContext.resources
            // Without resources, defaults stays empty but is still turned into JSON below.
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(defaultsResId)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // A start tag records the current tag name, and text inside a key or value tag
                // fills that slot. Each closing entry tag stores the pair when both slots are set
                // and then clears both. For <entry><key>a</key><value>1</value></entry> the map
                // gets a=1. An entry missing its value is logged and skipped, and a repeated key
                // keeps its last value. Every end tag clears tagName, so text that follows an end
                // tag is not read.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Runs even after a parse error, so a partial or empty map is still converted. When a
        // JSONException occurs, defaultConfigs is null and applying defaults is skipped.
        val defaultConfigs = try {
            val containerBuilder = f_2.b()
            containerBuilder.a_6 = JSONObject(defaults)
            f_2(containerBuilder.a_6, containerBuilder.b, containerBuilder.c, containerBuilder.d)
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            m.X(null)
            null
        }
        if (defaultConfigs != null) {
            remoteConfig.f.e(defaultConfigs).k(a.c.e.z.f_2.a_6)
        }

        val fetchHandler: k = remoteConfig.g
        // Reads "minimum_fetch_interval_in_seconds" from the handler's stored settings, using k.j
        // when the key is absent, and passes the result into the task chain.
        val minimumFetchInterval =
            fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", k.j)
        val fetchTask = fetchHandler.f.b()
            .f(fetchHandler.c) { task -> k.b(fetchHandler, minimumFetchInterval, task) }
            .k(d_2.a_6)
            .l(remoteConfig.c, b_2(remoteConfig))
        (fetchTask as d0).m(i_2.a, FirebaseResultLogger)

        // Registered here so ActivityTracker sees every activity, starting with the first one
        // created.
        application.registerActivityLifecycleCallbacks(ActivityTracker)

        // push
        val messaging = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance(a.c.e.c_2.b())
        }
        messaging.f.k(a.c.e.x.j_2("all"))

        // Notification channels exist only from API 26. The "default" channel uses the system
        // default notification sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val service = application.getSystemService(NotificationManager::class.java)
            val channelDefault =
                NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT)
            channelDefault.setSound(
                Settings.System.DEFAULT_NOTIFICATION_URI,
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )
            service?.createNotificationChannel(channelDefault)
        }

        // An empty umengChannel falls back to the analytics channel joined with the app key. With
        // no channel meta-data, this gives "default_<key>".
        UMConfigure.init(application,
            MetaDataManager.metaData.getString("umengAppKey", ""),
            MetaDataManager.metaData.getString("umengChannel", "")
                .ifEmpty { "${channel}_${ActivityHandler.appKey(application)}" }, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(false)

        // ad
        val admobId =
            MetaDataManager.metaData.getString("com.google.android.gms.ads.APPLICATION_ID", "")

        val settingManager = xm2.c()
        // The setup runs only when both flags read false. The first flag is set to true before any
        // other step, so a later pass through this block under the same lock skips it.
        synchronized(settingManager.b) {
            if (!settingManager.d && !settingManager.e) {
                settingManager.d = true
                try {
                    if (db.b == null) db.b = db()

                    db.b.a(application, admobId)
                    settingManager.b(application)

                    settingManager.c.l5(jb())

                    settingManager.c.initialize()
                    val initRunnable = zm2(settingManager, application)
                    settingManager.c.A7(admobId, a.c.b.b.e.b_2(initRunnable))

                    if (settingManager.g.a != -1 || settingManager.g.b != -1) {
                        try {
                            settingManager.c.z1(a.c.b.b.g.a.f_2(settingManager.g))
                        } catch (e: RemoteException) {
                            m.Y3("Unable to set request configuration parcel.", e)
                        }
                    }

                    a.c.b.b.g.a.d0.a(application)
                    val initFlag = a.c.b.b.g.a.d0.G2
                    if (!ok2.j.f.a(initFlag) && !settingManager.a().endsWith("0")) {
                        m.q4("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        settingManager.h = an2(settingManager)
                    }
                } catch (e: RemoteException) {
                    m.e4("MobileAdsSettingManager initialization failed", e)
                }
            }
        }
        // launch counter
        val playedTime = RatePrefs.prefs.getInt("played_times", 0)
        RatePrefs.prefs.edit().putInt("played_times", playedTime + 1).apply()

        InitProvider.context.registerActivityLifecycleCallbacks(AdActivityTracker())

        // Replaces the default handler for all threads. No reference to any earlier handler is
        // kept here.
        Thread.setDefaultUncaughtExceptionHandler(AdsCrashHandler)

        return true
    }

    /**
     * Each data operation does nothing: query, getType and insert return null, and delete and
     * update report zero rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?
    ) = 0

    companion object {
        /**
         * Assigned only inside onCreate through the private setter. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Application
            private set
    }
}
