package app.ads

import android.os.Handler
import android.view.View
import app.util.AppUtils

class PopupStarListener(private val popup: ExitPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        AppUtils.logClick("love")
            Handler().postDelayed(
                {
                    // Runs 200 ms after dismissal, so the popup is removed before the rate dialog
                    // opens.
                    AppUtils.showRateDialog(popup.activity)
                },200)
    }
}
