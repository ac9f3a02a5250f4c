/*
 * A lookup table that turns each b_2 constant's ordinal into a small case number from 1 to 11, so
 * other code can switch on those numbers instead of on the constants.
 */
package com.facebook.ads;

public class n {
    /**
     * Sized from values() when the class loads, so there is one slot per constant; a slot that is
     * never assigned keeps 0, which matches none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$facebook$ads$b$v$b_2 = new int[com.facebook.ads.b.v.b_2.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError for one absent constant
        // leaves only that slot at 0 and the remaining slots still fill in.
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.FULL_SCREEN_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.REWARDED_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.REWARDED_PLAYABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.INTERSTITIAL_WEB_VIEW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.BROWSER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.INTERSTITIAL_OLD_NATIVE_VIDEO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.INTERSTITIAL_NATIVE_VIDEO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.INTERSTITIAL_NATIVE_IMAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.INTERSTITIAL_NATIVE_CAROUSEL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$facebook$ads$b$v$b_2[com.facebook.ads.b.v.b_2.INTERSTITIAL_NATIVE_PLAYABLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
