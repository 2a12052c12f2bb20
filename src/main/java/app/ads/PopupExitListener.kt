/*
 * Dismisses the popup, then after 200 ms runs its dismissAction, or finishes the activity when
 * there is none.
 */
package app.ads

import android.os.Handler
import android.view.View

class PopupExitListener(private val popup:ExitPopup):View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        Handler().postDelayed(popup.dismissAction?:Runnable{popup.activity.finish()},200)
    }
}
