// Stand-in for the Facebook Audience Network SDK (interstitial adapter listener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.c;

import com.facebook.ads.b.b.u;

public class h implements com.facebook.ads.b.b.b_2 {
    public h(i loader, g timeout) {
    }

    public void a(u adapter) {
    }

    public void a(u adapter, com.facebook.ads.i error) {
    }
}
