/*
 * Tracks whether a view is actually shown and reports changes to a VisibilityCallback. The caller
 * sets isAttached.
 */
package app.dialog

import android.view.View

class ViewVisibilityTracker(
    val view: View,
    val callback: VisibilityCallback
) {
    var isVisible = false
    var isAttached = false

    interface VisibilityCallback {
        fun onVisibilityChanged(visible: Boolean)
    }

    /**
     * The view counts as visible only when it is attached and both its window and the view itself
     * are visible. forceTrigger reports the current state even when it has not changed.
     */
    fun updateVisibility(forceTrigger: Boolean) {
        val currentVisible = isAttached
                && view.windowVisibility == View.VISIBLE
                && view.visibility == View.VISIBLE

        if (currentVisible != isVisible || forceTrigger) {
            isVisible = currentVisible
            callback.onVisibilityChanged(isVisible)
        }
    }
}
