// Stand-in for the Facebook Audience Network SDK (image media callback), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

public class t implements com.facebook.ads.b.i.a_2 {
    public t(u adapter) {
    }
}
