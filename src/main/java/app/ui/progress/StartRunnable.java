/*
 * Runnable that hides its ProgressCircleDrawable, requests a redraw and clears running by writing
 * the drawable's fields directly.
 */
package app.ui.progress;

public class StartRunnable implements Runnable {

    public final ProgressCircleDrawable drawable;

    public StartRunnable(ProgressCircleDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.hidden = true;
        drawable.invalidateSelf();
        drawable.running = false;
    }
}
