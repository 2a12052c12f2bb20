// Stand-in for Firebase: a remote config container (values, fetch time, source, source's modification time).
package a.c.e.z.m;

import org.json.JSONObject;

public final class f_2 {
    public final JSONObject a_6;
    public final long b;
    public final String c;
    public final long d;

    public f_2(JSONObject a_6, long b, String c, long d) {
        this.a_6 = a_6;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static Builder b() {
        return new Builder();
    }

    @Override
    public String toString() {
        return a_6.length() + " values from " + c + " (modified " + d + ", fetched " + b + ")";
    }

    public static final class Builder {
        public JSONObject a_6 = new JSONObject();
        public long b;
        public String c = "defaults";
        public long d;
    }
}
