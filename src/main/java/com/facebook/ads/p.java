/*
 * A touch handler that q.h() installs on the video view itself.
 */
package com.facebook.ads;

import android.view.MotionEvent;
import android.view.View;

public class p implements View.OnTouchListener {
    /**
     * The view argument is not stored.
     */
    public p(q videoView) {
    }

    // Consumes every touch event.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
