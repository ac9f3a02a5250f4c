// Stand-in for the Facebook Audience Network SDK (invalidation behaviour), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.a;

public enum d_2 {
    ;

    public static d_2 a(String name) {
        return null;
    }
}
