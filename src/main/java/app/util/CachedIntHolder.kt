/*
 * Holds a navigation bar height that stays null until some caller stores a value.
 */
package app.util

object CachedIntHolder {
    var navigationBarHeight: Int? = null
}
