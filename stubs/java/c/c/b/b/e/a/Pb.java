// Stand-in for the Google Mobile Ads SDK (app install ad listener wrapper), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

public class Pb {
    public Pb(c.c.b.b.a.b.f_2.a_2 listener) {
    }
}
