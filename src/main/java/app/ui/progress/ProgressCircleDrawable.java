/*
 * Drawable that paints a circle of fixed diameter, centred in its bounds, with the paint handed to
 * draw by TintableBaseDrawable. It also carries Animatable state in its running and hidden flags.
 * StartRunnable hides the circle when it runs, and stop shows it again, clears running and
 * unschedules that runnable.
 */
package app.ui.progress;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class ProgressCircleDrawable extends TintableBaseDrawable
        implements Animatable {

    public final int size;

    public                  Runnable   startRunnable;
    public                  boolean               running;
    public                  boolean               hidden;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // While hidden is set nothing is drawn, so the drawable stays blank until stop clears the
        // flag.
        if (!hidden) {
            Rect bounds = getBounds();
            // The radius uses integer division of size, so a diameter of 9 gives a radius of 4.
            canvas.drawCircle(
                bounds.centerX(),
                bounds.centerY(),
                size / 2, paint
            );
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Clearing hidden makes the circle visible again. Unscheduling drops a pending
        // StartRunnable so it cannot hide the circle after stop.
        hidden = running = false;
        unscheduleSelf(startRunnable);
        invalidateSelf();
    }

    public ProgressCircleDrawable(ColorStateList tint, int diameter) {
        super(tint);
        // One runnable is made per drawable, and stop unschedules this same instance.
        startRunnable = new StartRunnable(this);
        this.size = diameter;
    }
}
