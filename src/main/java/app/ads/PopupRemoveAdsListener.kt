package app.ads

import android.os.Handler
import android.view.View
import app.dialog.RewardDialog
import a.c.e.t.f0.m.n

class PopupRemoveAdsListener(private val popup: ExitPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        n.e0("remove_ads")
        // The delay lets the popup window go before the dialog is shown over the activity.
        Handler().postDelayed({RewardDialog(popup.activity).show()}, 200)
    }

}
