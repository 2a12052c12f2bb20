// Stand-in for the mobile ads SDK: a rewarded ad's slot and context.
package a.c.b.b.g.a;

import android.content.Context;

public class RewardedHolder {
    public final RewardedSlot a_6;
    public final Context b;

    public RewardedHolder(Context context, String adUnitId) {
        a_6 = new RewardedSlot(adUnitId);
        b = context;
    }
}
