/*
 * Dismisses the exit window and logs a "share" click. After 200 ms it runs ShareAction, one
 * stateless object shared by every click, which calls AppUtils.shareApp().
 */
package app.ads

import android.os.Handler
import android.view.View
import app.util.AppUtils

class ShareClickListener(private val dialog: ExitAdWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        AppUtils.logClick("share")
            Handler().postDelayed(
                ShareAction,200)
    }

    object ShareAction:Runnable{
        override fun run() {
            AppUtils.shareApp()
        }
    }
}
