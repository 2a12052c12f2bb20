/*
 * Base class for screen content. ContentActivity forwards its lifecycle, focus, back and touch
 * events to these open hooks. Each hook does nothing by default, so subclasses override only what
 * they need.
 */
package app.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

open class ActivityContent(val host: ContentActivity) {

    open fun onCreateContent(savedInstanceState: Bundle?) {

    }

    open fun onNewIntentContent(intent: Intent) {
    }

    open fun onDestroyContent() {
    }

    open fun onPauseContent() {
    }

    open fun onResumeContent() {
    }

    open fun onWindowFocusContent(hasFocus: Boolean) {

    }

    open fun onBack() {

    }

    open fun onTouchContent(event: MotionEvent): Boolean {
        return false
    }
}
