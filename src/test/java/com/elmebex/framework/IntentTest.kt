/*
 * Checks that GameActivity opens the URI given in a "targetActivity" extra and then strips the
 * extra, both at launch and on a new intent. It also checks that regaining window focus turns on
 * immersive fullscreen. The target helper builds such an intent, and the started helper collects
 * every activity start since its last call.
 */
package com.elmebex.framework

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentTest {
    private fun target(id: Int) = Intent(TestApp.app, GameActivity::class.java).putExtra("targetActivity", "market://details?id=$id")
    /**
     * nextStartedActivity pops one start and gives null once the queue is empty, which ends the
     * sequence. A later call therefore sees only starts made after this one.
     */
    private fun started() = generateSequence { shadowOf(TestApp.app).nextStartedActivity }.map { it.dataString }.toList()

    @Test
    fun targetActivityStartedAndRemoved() {
        TestApp.start()
        val c = TestApp.launch(target(1))
        // This checks membership rather than equality, because the launch may start other
        // activities too; after newIntent exactly one start is expected.
        assertTrue("market://details?id=1" in started())
        assertFalse(c.get().intent.hasExtra("targetActivity"))
        val i = target(2)
        c.newIntent(i)
        assertEquals(listOf("market://details?id=2"), started())
        assertFalse(i.hasExtra("targetActivity"))
        val decor = c.get().window.decorView
        // Clearing the flags first means the assertion below can only pass if the focus change set
        // them.
        decor.systemUiVisibility = 0
        c.windowFocusChanged(true)
        val f = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        assertEquals(f, decor.systemUiVisibility and f)
    }
}
