package app.ads

import android.os.Handler
import android.view.View
import a.c.e.t.f0.m.n

class PopupShareListener(private val popup: ExitPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        n.e0("share")
            Handler().postDelayed(
                PopupShareAction,200)
    }

    /**
     * One shared Runnable; it holds no popup, so a posted share outlives the popup without keeping
     * a reference to it.
     */
    object PopupShareAction:Runnable{
        override fun run() {
            n.S()
        }
    }
}
