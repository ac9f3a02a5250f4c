// Stand-in for the Google Mobile Ads SDK (ad request data), under the obfuscated name the app uses; it never fills.
package c.c.b.b.e.a;

public class AdRequestParcel {
}
