// Stand-in for the mobile ads SDK: a native ad loader.
package a.c.b.b.a;

import a.c.b.b.g.a.wk2;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public class d_2 {
    public final wk2 b;

    public d_2(Context context, wk2 loader) {
        b = loader;
    }

    public void a(AdRequest request) {
        b.request();
    }
}
