// Stand-in for the Facebook Audience Network SDK (connection type), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.A.b;

public enum t {
    NONE
}
