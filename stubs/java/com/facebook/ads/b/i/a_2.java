// Stand-in for the Facebook Audience Network SDK (media cache callback), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.i;

public interface a_2 {
}
