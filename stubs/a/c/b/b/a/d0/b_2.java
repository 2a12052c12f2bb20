// Stand-in for the mobile ads SDK: a rewarded ad.
package a.c.b.b.a.d0;

import a.c.b.b.g.a.RewardedHolder;
import android.content.Context;

public class b_2 {
    public final RewardedHolder a_6;

    public b_2(Context context, String adUnitId) {
        a_6 = new RewardedHolder(context, adUnitId);
    }
}
