/*
 * Single-method callback run on a back press that returns a Boolean to its caller.
 */
package app.back

fun interface BackPressListener {
    fun onBackPressed(): Boolean
}
