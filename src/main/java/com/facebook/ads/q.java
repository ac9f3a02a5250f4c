/*
 * A muted video view, built on H, that keeps a playback controller j in step with the view's
 * lifecycle. Visibility, focus, attach and detach events each call the controller's b(), and
 * attach and detach first set its j flag. setNativeAd wires the controller to a new ad, and a()
 * unwinds that wiring. Play and pause changes flow back to the ad through a_2, which holds the ad
 * only weakly.
 */
package com.facebook.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.ads.b.z.B$h;
import com.facebook.ads.b.z.B$y;

import java.lang.ref.WeakReference;

public final class q extends H {
    public com.facebook.ads.b.w.e_2 j;

    /**
     * Passes play and pause changes from the controller to the ad. Because the reference is weak,
     * the ad can be collected even while the controller still holds this callback.
     */
    public static class a_2 implements com.facebook.ads.b.w.e_2.a_2 {
        public WeakReference<com.facebook.ads.b.w.n> a;

        public a_2(com.facebook.ads.b.w.n adImpl) {
            this.a = new WeakReference<>(adImpl);
        }

        /**
         * Does nothing once the ad has been collected. It passes false as the second argument,
         * where v and x pass true.
         */
        public void a(boolean playing) {
            if (this.a.get() != null) {
                this.a.get().a(playing, false);
            }
        }
    }

    /**
     * Every constructor creates the controller and sets volume to 0, so the video starts muted
     * however the view is built.
     */
    public q(Context context) {
        super(context);
        this.j = new com.facebook.ads.b.w.e_2(context, this);
        setVolume(0.0f);
    }

    public q(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.j = new com.facebook.ads.b.w.e_2(context, this);
        setVolume(0.0f);
    }

    public q(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.j = new com.facebook.ads.b.w.e_2(context, this);
        setVolume(0.0f);
    }

    @TargetApi(21)
    public q(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.j = new com.facebook.ads.b.w.e_2(context, this);
        setVolume(0.0f);
    }

    /**
     * j stays null until the constructor body assigns it, which is why b() is only called after a
     * null check.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        com.facebook.ads.b.w.e_2 controller = this.j;
        if (controller != null) {
            controller.b();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        com.facebook.ads.b.w.e_2 controller = this.j;
        if (controller != null) {
            controller.b();
        }
    }

    /**
     * Tears down in order: stop through a(false), clear the token, video sources, CTA and ad on i,
     * tell the old playback host's ad it is not playing, drop h, and finally let the controller
     * release itself.
     */
    @Override
    public void a() {
        a(false);
        this.i.setClientToken(null);
        this.i.setVideoMPD(null);
        this.i.setVideoURI((Uri) null);
        this.i.setVideoCTA(null);
        this.i.setNativeAd(null);
        L playbackHost = this.h;
        if (playbackHost != null) {
            playbackHost.a.a(false, false);
        }
        this.h = null;
        com.facebook.ads.b.w.e_2 controller = this.j;
        if (controller != null) {
            controller.a();
        }
    }

    /**
     * nativeAd.a is read without any check, so nativeAd must not be null here.
     */
    @Override
    public void setNativeAd(I nativeAd) {
        super.setNativeAd(nativeAd);
        com.facebook.ads.b.w.e_2 controller = this.j;
        if (controller != null) {
            com.facebook.ads.b.w.n adImpl = nativeAd.a;
            a_2 callback = new a_2(adImpl);
            // Clears the controller's two flags and installs a fresh callback before loading, so
            // state from a previous ad does not carry over to this one.
            controller.k_3 = false;
            controller.l = false;
            controller.h = callback;
            B$h videoHolder = controller.g;
            if (videoHolder != null) {
                ((B$y) videoHolder.getVideoView()).setViewImplInflationListener(controller.f);
            }
            // The controller receives the ad's c().a, or null when either part is absent, together
            // with a b_2 callback bound to the controller itself.
            controller.b.a(adImpl != null && adImpl.c() != null ? adImpl.c().a : null, new com.facebook.ads.b.w.b_2(controller));
            controller.o = adImpl.e();
            controller.c.a();
        }
    }

    /**
     * Puts p on this view and a c_2 listener on the inner video view. The second listener is
     * skipped while the controller has no video holder.
     */
    @Override
    public void h() {
        setOnTouchListener(new p(this));
        com.facebook.ads.b.w.e_2 controller = this.j;
        if (controller != null && controller.g != null) {
            controller.g.getVideoView().setOnTouchListener(new com.facebook.ads.b.w.c_2(controller));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.facebook.ads.b.w.e_2 controller = this.j;
        if (controller != null) {
            // j records that the view is attached, and b() then re-evaluates playback using the
            // new value.
            controller.j = true;
            controller.b();
        }
    }

    /**
     * The controller is flagged and updated before super runs, so b() still sees the view while it
     * is attached.
     */
    @Override
    public void onDetachedFromWindow() {
        com.facebook.ads.b.w.e_2 controller = this.j;
        if (controller != null) {
            controller.j = false;
            controller.b();
        }
        super.onDetachedFromWindow();
    }
}
