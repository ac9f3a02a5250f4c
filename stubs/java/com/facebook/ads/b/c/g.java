// Stand-in for the Facebook Audience Network SDK (interstitial load timeout), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.c;

import com.facebook.ads.b.b.u;

public class g implements Runnable {
    public g(i loader, u adapter) {
    }

    @Override
    public void run() {
    }
}
