// Stand-in for the Facebook Audience Network SDK (carousel media callback), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

import java.util.EnumSet;

public class q implements com.facebook.ads.b.i.a_2 {
    public q(u adapter, EnumSet<com.facebook.ads.o> cacheFlags) {
    }
}
