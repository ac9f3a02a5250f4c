// Stand-in for the Google Mobile Ads SDK (AdListener wrapper), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

public class nZ {
    final c.c.b.b.a.b_2 listener;

    public nZ(c.c.b.b.a.b_2 listener) {
        this.listener = listener;
    }
}
