// Stand-in for the mobile ads SDK: loads and shows a rewarded ad; closing it earns the reward.
package a.c.b.b.g.a;

import a.c.b.b.a.d0.a_2;
import a.c.b.b.e.b_2;
import android.content.Context;
import android.os.Bundle;

public class RewardedSlot extends AdSlot {
    private final String adUnitId;
    private yi showCallback;

    RewardedSlot(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void o7(Bundle request, dj callback) {
        load(adUnitId, () -> callback.a.b(), code -> callback.a.a(code));
    }

    public void h3(yi callback) {
        showCallback = callback;
    }

    /** Shows the ad from the wrapped activity. */
    public void G4(b_2 activity) {
        yi callback = showCallback;
        show((Context) activity.a, () -> {
            callback.a.d(new a_2());
            callback.a.a();
        });
        callback.a.c();
    }
}
