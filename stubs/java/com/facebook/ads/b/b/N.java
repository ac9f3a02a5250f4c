// Stand-in for the Facebook Audience Network SDK (native ad adapter listener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

public interface N {
    void a(M ad);

    void a(M ad, com.facebook.ads.i error);
}
