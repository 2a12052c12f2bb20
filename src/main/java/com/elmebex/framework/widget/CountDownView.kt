package com.elmebex.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.lifecycle.ExitTimer
import java.util.Locale

/**
 * Label of a countdown that CountDownTicker advances once a second through countDownTimer.
 */
class CountDownView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var remainingSeconds = 0
    var initialText: String? = null
    var countDownTimer: ExitTimer? = null
        set(value) {
            // A new countdown replaces the running one, else both would tick this label.
            field?.cancel()
            field = value
        }

    /**
     * h:mm:ss, e.g. 3725 gives "1:02:05".
     */
    fun formatTime(seconds: Int): String =
        String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
