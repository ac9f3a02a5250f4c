// Stand-in for the Facebook Audience Network SDK (web interstitial data), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b;

import java.util.Collection;
import java.util.Map;

public class E {
    public final String a;
    public final String b_4;
    public final Map<String, String> e;
    public final String f;
    public final int g;
    public final int h;
    public final int i;
    public final String j;

    public E(String markup, String activationCommand, com.facebook.ads.b.a.d_2 invalidation, Collection<String> detectionStrings,
            Map<String, String> metadata, String requestId, int initialDelay, int interval, int skipAfterSeconds, String ct) {
        a = markup;
        b_4 = activationCommand;
        e = metadata;
        f = requestId;
        g = initialDelay;
        h = interval;
        i = skipAfterSeconds;
        j = ct;
    }
}
