/*
 * Dialog button handler that opens the primary intent URI from ImportantData and tries the backup
 * URI only when AppUtils reports that the first launch failed.
 */
package app.ads2

import app.util.AppUtils
import android.app.Activity
import android.content.DialogInterface
import com.elmebex.framework.config.firebase.ImportantData

class StoreIntentClickListener(
    val activity: Activity,
    val data: ImportantData
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!AppUtils.startIntentUri(activity, data.primaryIntent)) {
            AppUtils.startIntentUri(activity, data.backupIntent)
        }
    }
}
