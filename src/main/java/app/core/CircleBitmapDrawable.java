/*
 * Draws a bitmap clipped to an oval that fills the drawable's bounds, by painting the oval with a
 * shader built from the bitmap. The intrinsic size reported to layouts is the bitmap's own pixel
 * size.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Use to draw circular bitmap
 *
 */

public class CircleBitmapDrawable extends Drawable
{

    public final Bitmap bitmap;
    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();

    public final int width, height;

    public CircleBitmapDrawable(Bitmap bitmap)
    {
        super();
        this.bitmap = bitmap;

        paint.setAntiAlias(true);
        paint.setDither(true);
        // The shader places the bitmap unscaled at the canvas origin; CLAMP repeats its edge
        // pixels over any part of the oval beyond the bitmap.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // The result is a circle only when the bounds are square.
        canvas.drawOval(bounds, paint);
    }

    @Override
    public int getOpacity()
    {
        // Reported as translucent because pixels outside the oval stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int paramInt)
    {
        if (paint.getAlpha() != paramInt)
        {
            paint.setAlpha(paramInt);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter paramColorFilter)
    {
        paint.setColorFilter(paramColorFilter);
    }

    @Override
    public void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        // The bounds are kept as a RectF because drawOval takes one; draw reads this copy.
        this.bounds.set(bounds);
    }

    @Override
    public int getIntrinsicWidth()
    {
        return width;
    }

    @Override
    public int getIntrinsicHeight()
    {
        return height;
    }

    @Override
    public void setFilterBitmap(boolean filter)
    {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither)
    {
        paint.setDither(dither);
        invalidateSelf();
    }
}
