// Stand-in for the Facebook Audience Network SDK (interstitial ad data bundle), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.b;

import java.io.Serializable;
import java.util.List;

public class m implements Serializable {
    public final p a;
    public int h;
    public String i;
    private final List<n> cards;

    public m(p header, b_2 layouts, List<n> cards, String ct, String requestId, int initialDelay, int interval) {
        a = header;
        this.cards = cards;
    }

    public List<n> a() {
        return cards;
    }
}
