// Stand-in for the Google Mobile Ads SDK (VideoOptions and its Builder), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a;

public class k {
    public k(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}
