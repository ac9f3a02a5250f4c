// Stand-in for the Facebook Audience Network SDK (ad template), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.r;

public enum f_2 {
    BANNER
}
