// Stand-in for the mobile ads SDK: the load and show state of one ad.
package a.c.b.b.g.a;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.ads.AdActivity;
import java.util.function.IntConsumer;

public class AdSlot {
    /** The error code of a request without an ad unit id: no fill. */
    private static final int NO_FILL = 3;
    /** The close action of the ad shown in the AdActivity. */
    private static Runnable closeShown;
    private boolean loading;
    private boolean loaded;
    private boolean destroyed;

    /** Whether a request is out. */
    public boolean B() {
        return loading;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean v0() {
        return loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Answers on the main looper: loaded with an ad unit id, else failed with no fill. */
    public void load(String adUnitId, Runnable onLoaded, IntConsumer onFailed) {
        loading = true;
        ok2.j.b.post(() -> {
            loading = false;
            if (destroyed) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(NO_FILL);
            } else {
                loaded = true;
                onLoaded.run();
            }
        });
    }

    /** Starts the AdActivity; onClosed runs when it ends. */
    public void show(Context context, Runnable onClosed) {
        loaded = false;
        closeShown = onClosed;
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Called by the AdActivity as it ends: runs the shown ad's close action once. */
    public static void closed() {
        Runnable action = closeShown;
        closeShown = null;
        if (action != null) action.run();
    }
}
