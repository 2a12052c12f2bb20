package com.elmebex.framework.ads.basic.nativetemplate

import a.c.b.b.a.u.j_2
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.R

/**
 * Shows a native ad's headline and call to action in the ad_headline and ad_call_to_action
 * children that its layout gives it.
 */
class TemplateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var nativeAd: j_2? = null
        private set

    fun setNativeAd(ad: j_2) {
        nativeAd = ad
        findViewById<TextView>(R.id.ad_headline).text = ad.headline
        findViewById<TextView>(R.id.ad_call_to_action).text = ad.callToAction
    }
}
