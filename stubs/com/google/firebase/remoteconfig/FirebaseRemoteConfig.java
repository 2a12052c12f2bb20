// Stand-in for Firebase: remote config with defaults, fetched and active values.
package com.google.firebase.remoteconfig;

import a.c.b.b.l.g_2;
import a.c.e.c_2;
import a.c.e.z.m.ConfigStore;
import a.c.e.z.m.f_2;
import a.c.e.z.m.k;
import android.content.Context;
import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final Context a_6;
    /** Runs work on the caller's thread, so the startup chain completes in order. */
    public final Executor c = Runnable::run;
    /** Default values. */
    public final ConfigStore f = new ConfigStore("Defaults");
    public final k g;
    private final ConfigStore active = new ConfigStore("Active");

    private FirebaseRemoteConfig(Context context) {
        a_6 = context;
        g = new k(c, context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = c_2.b().context;
        if (instance == null || instance.a_6 != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    /** Activates the fetched values; true when they were newer than the active ones. */
    public g_2<Boolean> a() {
        f_2 fetched = g.f.b().getResult();
        f_2 current = active.b().getResult();
        boolean changed = fetched != null && (current == null || current.b < fetched.b);
        if (changed) active.e(fetched);
        return g_2.done(changed);
    }

    public String getString(String key) {
        for (ConfigStore store : new ConfigStore[] {active, f}) {
            f_2 container = store.b().getResult();
            if (container != null && container.a_6.has(key)) return container.a_6.optString(key);
        }
        return "";
    }
}
