// Stand-in for the Google Mobile Ads SDK (content ad listener wrapper), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

public class Qb {
    public Qb(c.c.b.b.a.b.g.a_2 listener) {
    }
}
