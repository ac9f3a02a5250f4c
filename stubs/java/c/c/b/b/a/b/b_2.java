// Stand-in for the Google Mobile Ads SDK (NativeAd and its Image), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a.b;

public abstract class b_2 {
    public abstract static class b_3 {
    }
}
