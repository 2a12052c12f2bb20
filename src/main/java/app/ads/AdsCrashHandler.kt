package app.ads

// Drops uncaught exceptions whose top frames come from Google Play services,
// everything else goes on to the previous default handler
object AdsCrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * Captured once, when the object is first used; it must be read before this object is
     * installed as the default, or it would point to itself.
     */
    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val stackTrace = throwable.stackTrace
        var stackTraceString = ""
        if (stackTrace != null) {
            // Only the top two frames are checked; an empty stack trace would make index 0 throw
            // here.
            stackTraceString = stackTrace[0].toString()
            if (stackTrace.size > 1) {
                stackTraceString += stackTrace[1]
            }
        }
        // A matching crash is swallowed: the thread dies but the process is not killed by the
        // default handler.
        if (!stackTraceString.contains("com.google.android.gms")
        ) {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
