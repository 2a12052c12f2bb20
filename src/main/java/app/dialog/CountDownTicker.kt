/*
 * Runs once per timer tick. It takes one second off the view's count and shows it, then
 * reschedules until zero and finally calls the optional callback.
 */
package app.dialog

import com.elmebex.framework.widget.CountDownView

class CountDownTicker(val view: CountDownView, val callback: (() -> Unit)?) : Runnable {

    override fun run() {
        view.remainingSeconds--
        view.text = view.formatTime(view.remainingSeconds)
        if (view.remainingSeconds > 0) {
            view.countDownTimer?.restart()
        } else {
            callback?.invoke()
        }
    }
}
