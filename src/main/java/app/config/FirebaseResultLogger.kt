/*
 * Completion listener that logs "firebase success" or "firebase failed", chosen by the task's j()
 * result.
 */
package app.config

import a.c.b.b.l.c_2
import a.c.b.b.l.g_2
import android.util.Log

object FirebaseResultLogger : c_2<Boolean> {

    override fun a(task: g_2<Boolean>) {
        Log.e("toast", "=:" + if (task.j()) "firebase success" else "firebase failed")
    }
}
