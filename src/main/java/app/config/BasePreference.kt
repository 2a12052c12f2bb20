/*
 * Base for preference objects backed by the private "local_config" SharedPreferences file.
 * Listeners are kept per key in the listeners map. The change listener, registered at
 * construction, relays each change first to the listeners stored under ALL_KEYS and then to those
 * stored under the changed key.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.elmebex.framework.InitProvider

abstract class BasePreference {

    val prefs: SharedPreferences =
        InitProvider.context
            .getSharedPreferences("local_config", Context.MODE_PRIVATE)

    val listeners =
        HashMap<String, MutableList<PreferenceListener>>()

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; a listener with
     * no other reference could be collected and stop firing.
     */
    val changeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            Log.e("BasePreference", "local_config -> $key changed")

            listeners[ALL_KEYS]?.forEach { it.onKeyChanged(key) }
            listeners[key]?.forEach { it.onKeyChanged(key) }
        }

    init {
        prefs.registerOnSharedPreferenceChangeListener(changeListener)
    }

    companion object {
        const val ALL_KEYS = "__ALL__"
    }
}
