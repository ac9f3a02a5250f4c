// Stand-in for the Facebook Audience Network SDK (ad state machine), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.d;

public class b_2 {
    public a_2 b_4;

    // Returns whether the call is refused; this stand-in takes every step.
    public boolean a(a_2 next, String call) {
        b_4 = next;
        return false;
    }

    public enum a_2 {
        LOADING,
        LOADED,
        SHOWING
    }
}
