// Stand-in for the Facebook Audience Network SDK (screen orientation), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.z.b;

public enum i {
    UNSPECIFIED,
    LANDSCAPE;

    public static i a(int value) {
        return value >= 0 && value < values().length ? values()[value] : UNSPECIFIED;
    }
}
