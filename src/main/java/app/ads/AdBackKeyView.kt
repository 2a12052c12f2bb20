/*
 * Blank view that consumes the back key on release by finishing its ad activity; other keys go to
 * View.
 */
package app.ads

import android.view.KeyEvent
import android.view.View
import com.google.android.gms.ads.AdActivity

class AdBackKeyView(val activity: AdActivity) : View(activity,null,0) {
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if(keyCode == KeyEvent.KEYCODE_BACK){
            activity.finish()
            true
        }
        else super.onKeyUp(keyCode, event)
    }
}
