// Stand-in for the Facebook Audience Network SDK (full-screen view type), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.v;

public enum b_2 {
    FULL_SCREEN_VIDEO,
    REWARDED_VIDEO,
    REWARDED_PLAYABLE,
    REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD,
    INTERSTITIAL_WEB_VIEW,
    BROWSER,
    INTERSTITIAL_OLD_NATIVE_VIDEO,
    INTERSTITIAL_NATIVE_VIDEO,
    INTERSTITIAL_NATIVE_IMAGE,
    INTERSTITIAL_NATIVE_CAROUSEL,
    INTERSTITIAL_NATIVE_PLAYABLE
}
