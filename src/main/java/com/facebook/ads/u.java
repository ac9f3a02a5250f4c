/*
 * A listener type extending j, with two callbacks that each receive the ad.
 */
package com.facebook.ads;

public interface u extends j {
    void d(a_2 ad);

    void e(a_2 ad);
}
