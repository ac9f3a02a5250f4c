// Stand-in for the Google Mobile Ads SDK (NativeAdOptions and its Builder), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a.b;

import c.c.b.b.a.k;

public class c_2 {
    public static class a_2 {
        public a_2 a(k videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
