/*
 * Preference object that writes the next rating-prompt time under "next_rate_time" in the shared
 * local_config file.
 */
package app.config

object RatePrefs : BasePreference() {

    fun setNextRateTime(value: Long) {
        prefs.edit().putLong("next_rate_time", value).apply()
    }
}
