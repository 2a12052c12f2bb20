package app.ads

import android.view.View
import app.config.PreferenceListener
import a.c.e.t.f0.m.n

/**
 * Called for any key it is registered under; visibility follows n.k0() at that moment, not the
 * key.
 */
class RewardVisibilityListener(private val view:View): PreferenceListener {
    override fun onKeyChanged(key: String) {
        if(n.k0()){
            view.visibility = View.GONE
        }
        else view.visibility = View.VISIBLE
    }

}
