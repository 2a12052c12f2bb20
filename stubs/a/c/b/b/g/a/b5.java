// Stand-in for the mobile ads SDK: a native ad with plain texts naming its ad unit.
package a.c.b.b.g.a;

import a.c.b.b.a.u.j_2;

public class b5 extends j_2 {
    public final AdSlot a_6 = new AdSlot();
    private final String adUnitId;

    b5(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }
}
