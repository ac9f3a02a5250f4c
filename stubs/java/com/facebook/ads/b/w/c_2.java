// Stand-in for the Facebook Audience Network SDK (video touch handler), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.w;

import android.view.MotionEvent;
import android.view.View;

public class c_2 implements View.OnTouchListener {
    public c_2(e_2 controller) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
