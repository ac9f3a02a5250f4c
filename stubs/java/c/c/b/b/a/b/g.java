// Stand-in for the Google Mobile Ads SDK (NativeContentAd), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a.b;

public abstract class g extends b_2 {
    public abstract CharSequence b();

    public interface a_2 {
        void a(g ad);
    }
}
