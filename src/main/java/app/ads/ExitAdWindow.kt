/*
 * Builds an exit screen from an inflated layout holding a native ad template and four buttons.
 * Each button's listener first dismisses this window. The ad placement id comes from the ads
 * config when present, and otherwise from the "adMobExitId" metadata entry, with an empty default.
 * dismiss() acts only while isShowing is true: it removes the root view from the activity's window
 * manager and clears the loader's holder. Whoever shows the window must add the view and set
 * isShowing.
 */
package app.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.elmebex.framework.ads.basic.nativetemplate.TemplateView
import app.R
import app.ads.interstitial.NativeAdLoader
import app.ads2.AdsConfigProvider
import app.lifecycle.MetaDataManager
import a.c.b.b.a.c_2

class ExitAdWindow(val activity: Activity, val dismissAction:Runnable?=null) {
    var isShowing = false
    var isDestroyed = false
    val adRootView = LayoutInflater.from(activity).inflate(R.layout.ad_exit_app,null)
    val loadingView = adRootView.findViewById<View>(R.id.loading)
    val ctaView = adRootView.findViewById<View>(R.id.cta)
    val templateView = adRootView.findViewById<TemplateView>(R.id.native_ad_template)
    val nativeAdLoader = NativeAdLoader("exit", AdsConfigProvider.getAdsConfig()?.exit_placement_id?: MetaDataManager.metaData.getString("adMobExitId",""))
    val exitPopup= ExitPopup(activity)
    init {
        adRootView.setOnTouchListener(OutsideTouchListener(this))
        adRootView.findViewById<View>(R.id.exit).setOnClickListener(ExitClickListener(this))
        adRootView.findViewById<View>(R.id.star).setOnClickListener(RateClickListener(this))
        adRootView.findViewById<View>(R.id.remove_ads).setOnClickListener(RemoveAdsClickListener(this))
        adRootView.findViewById<View>(R.id.share).setOnClickListener(ShareClickListener(this))
    }
    fun dismiss(){
        if(isShowing){
        isShowing = false
        activity.windowManager.removeViewImmediate(adRootView)
        nativeAdLoader.holder.clear()
        }
    }

    val adListener: c_2 = ExitAdListener(this)
}
