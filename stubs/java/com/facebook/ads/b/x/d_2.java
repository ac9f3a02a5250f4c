// Stand-in for the Facebook Audience Network SDK (request task, sends nothing), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.x;

public class d_2 implements Runnable {
    public d_2(g fetcher, c_2 request, boolean retry) {
    }

    @Override
    public void run() {
    }
}
