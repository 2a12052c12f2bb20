// Stand-in for the mobile ads SDK: an interstitial ad.
package a.c.b.b.a;

import a.c.b.b.g.a.AdSlot;
import a.c.b.b.g.a.InterstitialHolder;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public class l {
    public final InterstitialHolder a_6 = new InterstitialHolder();
    private final Context context;
    private String adUnitId;
    private c_2 listener = new c_2();

    public l(Context context) {
        this.context = context;
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the request, unlike the SDK, which sends it with the load.
     */
    public void a(AdRequest request) {
        if (a_6.e == null) a_6.e = new AdSlot();
        a_6.e.load(adUnitId, () -> listener.F(), code -> listener.s(code));
    }

    /** Shows the loaded ad. */
    public void e() {
        a_6.e.show(context, () -> listener.j());
        listener.K();
    }
}
