// Stand-in for the mobile ads SDK: the adapter setup run at start.
package a.c.b.b.g.a;

import android.content.Context;

public class db {
    public static db b;

    private String appId;

    public void a(Context context, String appId) {
        this.appId = appId;
    }
}
