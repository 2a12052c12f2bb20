// Stand-in for the mobile ads SDK: a native ad loader; a loaded ad is a b5 naming the ad unit.
package a.c.b.b.g.a;

public class wk2 extends AdSlot {
    private final String adUnitId;
    private l5 adListener;
    private kj2 eventListener;

    wk2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void e2(l5 listener) {
        adListener = listener;
    }

    public void b2(kj2 listener) {
        eventListener = listener;
    }

    public wk2 m3() {
        return this;
    }

    public void request() {
        load(adUnitId, () -> adListener.a.c(new b5(adUnitId)), code -> eventListener.a.s(code));
    }
}
