package app.ads

import android.os.Handler
import android.view.View
import a.c.e.t.f0.m.n

class PopupStarListener(private val popup: ExitPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        n.e0("love")
            Handler().postDelayed(
                {
                    // Runs 200 ms after dismissal, so the popup is removed before n.e starts.
                    n.e(popup.activity)
                },200)
    }
}
