/*
 * Checks that AdsCrashHandler swallows an uncaught exception whose first or second stack frame is
 * in com.google.android.gms.ads and passes any other exception to the handler it holds. crash
 * gives an exception the named frames and throws it on a new thread; the join makes the handler
 * finish before the test goes on.
 */
package com.elmebex.framework

import app.ads.AdsCrashHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sun.misc.Unsafe

@RunWith(RobolectricTestRunner::class)
class CrashTest {
    private fun crash(vararg frames: String) = Exception().apply {
        stackTrace = frames.map { StackTraceElement(it, "m", null, 1) }.toTypedArray()
        Thread { throw this }.run { start(); join() }
    }

    @Test fun playServicesCrashesInTheTopTwoFramesAreSwallowed() {
        TestApp.start()
        // the handler captured at install time is swapped for one that records
        val f = AdsCrashHandler::class.java.getDeclaredField("defaultHandler")
        // defaultHandler is static, so Unsafe writes it through the static field base and offset,
        // and the finally puts the captured handler back.
        val u = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val base = u.staticFieldBase(f)
        val previous = u.getObject(base, u.staticFieldOffset(f))
        val seen = mutableListOf<Throwable>()
        u.putObject(base, u.staticFieldOffset(f), Thread.UncaughtExceptionHandler { _, e -> seen += e })
        try {
            crash("com.google.android.gms.ads.A")
            crash("x.A", "com.google.android.gms.ads.B")
            val other = crash("x.A", "x.B", "com.google.android.gms.ads.C")
            // Only the exception with the match in its third frame reaches the recording handler.
            assertEquals(listOf(other), seen)
        } finally {
            u.putObject(base, u.staticFieldOffset(f), previous)
        }
    }
}
