/*
 * Dismisses the given exit window when K is called.
 */
package app.ads

import a.c.b.b.a.c_2

class ExitAdListener(private val dialog: ExitAdWindow) : c_2() {
    override fun K() {
        dialog.dismiss()
    }

}
