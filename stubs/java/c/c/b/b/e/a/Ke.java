// Stand-in for the Google Mobile Ads SDK (mediation adapter), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

public class Ke {
}
