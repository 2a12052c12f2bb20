/*
 * Dismisses the exit window, logs a "love" click and shows the rate dialog for its activity 200 ms
 * later.
 */
package app.ads

import android.os.Handler
import android.view.View
import app.util.AppUtils

class RateClickListener(private val dialog: ExitAdWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        AppUtils.logClick("love")
            Handler().postDelayed(
                {
                    AppUtils.showRateDialog(dialog.activity)
                },200)
    }
}
