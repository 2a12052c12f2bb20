// Stand-in for the mobile ads SDK: the full-screen activity a shown ad runs in.
package com.google.android.gms.ads;

import a.c.b.b.g.a.AdSlot;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only a fixed label, where the SDK's activity shows the loaded ad.
        TextView view = new TextView(this);
        view.setText("Ad");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        setContentView(view);
    }

    @Override
    public void finish() {
        super.finish();
        AdSlot.closed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSlot.closed();
    }
}
