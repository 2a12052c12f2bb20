/*
 * Callback that BasePreference calls with the key of each changed preference.
 */
package app.config

fun interface PreferenceListener {
    fun onKeyChanged(key: String)
}
