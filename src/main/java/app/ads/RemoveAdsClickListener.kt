/*
 * Dismisses the exit window first and logs a "remove_ads" click, then opens a RewardDialog on the
 * same activity after 200 ms.
 */
package app.ads

import android.os.Handler
import android.view.View
import app.dialog.RewardDialog
import app.util.AppUtils

class RemoveAdsClickListener(private val dialog: ExitAdWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        AppUtils.logClick("remove_ads")
        Handler().postDelayed(
            {
                RewardDialog(dialog.activity).show()
            }
            ,200)
    }

}
