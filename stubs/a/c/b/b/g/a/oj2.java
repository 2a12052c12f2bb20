// Stand-in for the mobile ads SDK: builds the request a rewarded ad sends.
package a.c.b.b.g.a;

import android.content.Context;
import android.os.Bundle;

public final class oj2 {
    public static Bundle a(Context context, Bundle extras) {
        return new Bundle(extras);
    }
}
