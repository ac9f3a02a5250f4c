/*
 * Drawable base that owns one anti-aliased Paint: onStateChange looks up the tint's colour for the
 * new state and redraws only when it differs, draw(Canvas) hands that paint to the subclass, and
 * alpha and colour-filter changes go to the same paint.
 */
package app.ui.progress;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base drawable whose paint colour follows a ColorStateList for the current state. Subclasses
 * draw with that paint in draw(Canvas, Paint).
 */
public abstract class TintableBaseDrawable extends Drawable {

    private final ColorStateList tint;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TintableBaseDrawable(ColorStateList tint) {
        this.tint = tint;
        paint.setColor(tint.getDefaultColor());
    }

    public abstract void draw(Canvas canvas, Paint paint);

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    @Override
    public boolean isStateful() {
        return tint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // A state the tint does not list falls back to its default colour.
        int color = tint.getColorForState(state, tint.getDefaultColor());
        // Returning false when the colour is unchanged tells the framework no redraw is needed.
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour, so the view never assumes this covers what
        // lies behind it.
        return PixelFormat.TRANSLUCENT;
    }
}
