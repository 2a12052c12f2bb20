/*
 * Dismisses the exit window, then after 200 ms runs its dismissAction, or finishes the activity
 * when there is none.
 */
package app.ads

import android.os.Handler
import android.view.View

class ExitClickListener(private val dialog:ExitAdWindow):View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        Handler().postDelayed(dialog.dismissAction?:Runnable{dialog.activity.finish()},200)
    }
}
