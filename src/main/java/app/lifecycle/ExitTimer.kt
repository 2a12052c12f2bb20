/*
 * Delayed exit built on a Handler message. restart schedules exitRunnable after delayMillis,
 * cancel drops the pending exit, and interrupt runs it at once only if one is pending. The
 * runnable runs on the given looper's thread, which is the main thread by default.
 */
package app.lifecycle

import android.os.Handler
import android.os.Looper
import android.os.Message

class ExitTimer(
    val delayMillis: Long,
    val exitRunnable: Runnable,
    looper: Looper = Looper.getMainLooper()
) {

    val handler = ExitHandler(looper)

    fun cancel() {
        handler.removeMessages(EXIT)
    }

    /**
     * Runs a pending exit at once; does nothing when none is pending.
     */
    fun interrupt() {
        if (handler.hasMessages(EXIT)) {
            handler.removeMessages(EXIT)
            exitRunnable.run()
        }
    }

    fun restart(): ExitTimer {
        // Removing first keeps at most one pending message, so repeated restarts push the deadline
        // back instead of queuing several exits.
        handler.removeMessages(EXIT)
        handler.sendEmptyMessageDelayed(EXIT, delayMillis)
        return this
    }

    inner class ExitHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            if (msg.what == EXIT) {
                exitRunnable.run()
            }
        }
    }

    companion object {
        private const val EXIT = 1
    }
}
