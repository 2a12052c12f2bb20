/*
 * Dismisses the exit window on a touch outside it and reports every touch event as consumed.
 */
package app.ads

import android.view.MotionEvent
import android.view.View

class OutsideTouchListener(private val dialog:ExitAdWindow) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(event!!.action==MotionEvent.ACTION_OUTSIDE) {
            dialog.dismiss()
        }
        return true
    }
}
