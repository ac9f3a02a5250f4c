// Stand-in for the Facebook Audience Network SDK (video autoplay mode), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

public enum U {
    DEFAULT
}
