// Stand-in for the Facebook Audience Network SDK (security policy), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.w;

public enum f_2 {
    NONE
}
