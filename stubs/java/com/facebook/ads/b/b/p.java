// Stand-in for the Facebook Audience Network SDK (legacy video ad listener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

public class p {
    public p(u adapter, x ad) {
    }

    public void a(x ad, com.facebook.ads.i error) {
    }
}
