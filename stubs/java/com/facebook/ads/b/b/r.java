// Stand-in for the Facebook Audience Network SDK (playable media callback), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

import java.util.EnumSet;

public class r {
    public r(u adapter, EnumSet<com.facebook.ads.o> cacheFlags) {
    }
}
