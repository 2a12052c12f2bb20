package app.ads

import android.view.View
import app.config.PreferenceListener
import app.util.ActivityHandler

/**
 * Called for any key it is registered under; visibility follows noAds() at that moment, not the
 * key.
 */
class RewardVisibilityListener(private val view:View): PreferenceListener {
    override fun onKeyChanged(key: String) {
        if(ActivityHandler.noAds()){
            view.visibility = View.GONE
        }
        else view.visibility = View.VISIBLE
    }

}
