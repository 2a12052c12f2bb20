/*
 * Receives the chosen star count, or 0 when the rating dialog is closed.
 */
package app.dialog

interface RateCallback {

    fun onRated(stars: Int)
}
