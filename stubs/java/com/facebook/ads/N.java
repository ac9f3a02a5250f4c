// Stand-in for the Facebook Audience Network SDK (NativeAdListener), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

public interface N extends j {
    void d(a_2 ad);
}
