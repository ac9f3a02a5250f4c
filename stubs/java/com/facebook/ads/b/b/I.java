// Stand-in for the Facebook Audience Network SDK (interstitial event receiver), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

import android.content.Context;

public class I {
    public I(Context context, String uniqueId, u adapter, b_2 listener) {
    }

    public void a() {
    }
}
