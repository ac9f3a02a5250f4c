// Stand-in for the Facebook Audience Network SDK (Ad), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

public interface a_2 {
}
