/*
 * Dismisses the exit popup on any touch outside its view and reports every event as consumed.
 */
package app.ads

import android.view.MotionEvent
import android.view.View

class PopupTouchListener(private val popup:ExitPopup) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(event!!.action==MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss()
        }
        return true
    }
}
