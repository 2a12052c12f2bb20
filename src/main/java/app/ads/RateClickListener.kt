package app.ads

import android.os.Handler
import android.view.View
import a.c.e.t.f0.m.n

class RateClickListener(private val dialog: ExitAdWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        n.e0("love")
            // Same 200 ms delay as the other buttons, so the window is removed before the next
            // screen opens.
            Handler().postDelayed(
                {
                    n.e(dialog.activity)
                },200)
    }
}
