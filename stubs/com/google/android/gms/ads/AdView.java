// Stand-in for the mobile ads SDK: a banner that shows a plain placeholder once loaded.
package com.google.android.gms.ads;

import a.c.b.b.a.c_2;
import a.c.b.b.g.a.AdSlot;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final AdSlot slot = new AdSlot();
    private AdSize size;
    private String adUnitId;
    private c_2 adListener = new c_2();
    private boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public c_2 getAdListener() {
        return adListener;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Ignores the request, which the SDK's loadAd sends with the load.
        slot.load(adUnitId, this::showAd, code -> adListener.s(code));
    }

    private void showAd() {
        float dp = getResources().getDisplayMetrics().density;
        // Shows a fixed label at the banner size, where the SDK shows the served ad.
        TextView view = new TextView(getContext());
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(view, new LayoutParams(Math.round(size.width * dp), Math.round(size.height * dp), Gravity.CENTER));
        adListener.w();
    }

    /** Destroys the banner: a load still out is dropped. */
    public void a() {
        slot.destroy();
        removeAllViews();
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }
}
