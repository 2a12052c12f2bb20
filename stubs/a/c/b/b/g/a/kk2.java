// Stand-in for the mobile ads SDK: makes a native ad loader for an ad unit.
package a.c.b.b.g.a;

import android.content.Context;
import android.os.Handler;

public class kk2 {
    private final String adUnitId;

    public kk2(Handler handler, Context context, String adUnitId, jb adapters) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean unused) {
        return new wk2(adUnitId);
    }
}
