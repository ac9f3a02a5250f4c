// Stand-in for the Facebook Audience Network SDK (ad header info and its builder), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.b;

public class p {
    public String b;

    public static class a_2 {
        public String a;
        public String b;
        public String c;
        public String d;

        public p a() {
            p header = new p();
            header.b = b;
            return header;
        }
    }
}
