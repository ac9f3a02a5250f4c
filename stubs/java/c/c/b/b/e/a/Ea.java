// Stand-in for the Google Mobile Ads SDK (native ad options wrapper), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

public class Ea {
    public Ea(c.c.b.b.a.b.c_2 options) {
    }
}
