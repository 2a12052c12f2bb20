// Stand-in for the mobile ads SDK: holds an interstitial's ad once one is requested.
package a.c.b.b.g.a;

public class InterstitialHolder {
    public AdSlot e;
}
