/*
 * Hides the given view at once, logs a "remove_ads" click and opens a RewardDialog straight away,
 * with no delay.
 */
package app.ads

import android.app.Activity
import android.view.View
import app.dialog.RewardDialog
import app.util.AppUtils

class RemoveAdsButtonListener(private val view:View, private val activity: Activity):
    View.OnClickListener {
    override fun onClick(v: View?) {
        view.visibility = View.GONE
        AppUtils.logClick("remove_ads")
        RewardDialog(activity).show()
    }
}
