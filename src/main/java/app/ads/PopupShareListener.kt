/*
 * Dismisses the popup and logs a "share" click. After 200 ms it runs PopupShareAction, a single
 * stateless Runnable shared by every click that calls AppUtils.shareApp().
 */
package app.ads

import android.os.Handler
import android.view.View
import app.util.AppUtils

class PopupShareListener(private val popup: ExitPopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        AppUtils.logClick("share")
            Handler().postDelayed(
                PopupShareAction,200)
    }

    object PopupShareAction:Runnable{
        override fun run() {
            AppUtils.shareApp()
        }
    }
}
