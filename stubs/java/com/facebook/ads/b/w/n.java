// Stand-in for the Facebook Audience Network SDK (native ad data), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.w;

public class n {
    public com.facebook.ads.b.b.z k;

    public boolean b() {
        return false;
    }

    public Image c() {
        return null;
    }

    public String a(String key) {
        return null;
    }

    public String e() {
        return null;
    }

    public void a(boolean playing, boolean fromUser) {
    }

    public static class Image {
        public String a;
    }
}
