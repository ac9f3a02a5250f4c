// Stand-in for the Google Mobile Ads SDK (AdRequest and its Builder), under the obfuscated name the app uses; it never fills.
package c.c.b.b.a;

import c.c.b.b.e.a.AdRequestParcel;

public class d_2 {
    public final AdRequestParcel a = new AdRequestParcel();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
