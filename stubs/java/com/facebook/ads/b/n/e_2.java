// Stand-in for the Facebook Audience Network SDK (tracking event), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.n;

public enum e_2 {
    REQUEST,
    IMPRESSION,
    CLICK
}
