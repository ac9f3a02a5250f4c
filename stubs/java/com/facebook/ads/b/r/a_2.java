// Stand-in for the Facebook Audience Network SDK (error type), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.r;

public enum a_2 {
    NETWORK_ERROR,
    NO_FILL,
    LOAD_TOO_FREQUENTLY,
    INTERNAL_ERROR,
    MISSING_DEPENDENCIES_ERROR,
    CLEAR_TEXT_SUPPORT_NOT_ALLOWED;

    public final String K = name();
}
