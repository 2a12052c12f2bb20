/*
 * Dismisses the popup, logs a "remove_ads" click and opens a RewardDialog on the popup's activity
 * 200 ms later.
 */
package app.ads

import android.os.Handler
import android.view.View
import app.dialog.RewardDialog
import app.util.AppUtils

class PopupRemoveAdsListener(private val popup: ExitPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        AppUtils.logClick("remove_ads")
        Handler().postDelayed({RewardDialog(popup.activity).show()}, 200)
    }

}
