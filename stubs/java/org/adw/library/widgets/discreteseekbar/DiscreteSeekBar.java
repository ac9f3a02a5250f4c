/*
 * Stand-in for the discrete-seekbar library (org.adw.library.widgets.discreteseekbar), which no
 * registry serves. Only the members the app calls: a horizontal bar holding an integer between
 * dsb_min and dsb_max (attributes declared in res/values/discreteseekbar_attrs.xml), a listener
 * and a numeric transformer for the shown value.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lanrotra.voicecalldailernew.R;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public static abstract class NumericTransformer {
        public abstract int transform(int value);
    }

    private int min;
    private int max;
    private int progress;
    private int shownValue;
    private OnProgressChangeListener listener;
    private NumericTransformer transformer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar);
        min = a.getInt(R.styleable.DiscreteSeekBar_dsb_min, 0);
        max = Math.max(min, a.getInt(R.styleable.DiscreteSeekBar_dsb_max, 100));
        progress = clamp(a.getInt(R.styleable.DiscreteSeekBar_dsb_progress, min));
        shownValue = progress;
        a.recycle();
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        setProgress(value, false);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.transformer = transformer;
        updateShownValue();
    }

    private void setProgress(int value, boolean fromUser) {
        progress = clamp(value);
        updateShownValue();
        // Notifies on every call, even when the clamped value is unchanged; the library calls the
        // listener only when the value actually changes.
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    private void updateShownValue() {
        shownValue = transformer != null ? transformer.transform(progress) : progress;
    }

    private int clamp(int value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int valueAt(float x) {
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        if (track <= 0) {
            return progress;
        }
        float fraction = (x - getPaddingLeft()) / track;
        return min + Math.round(fraction * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        float fraction = max == min ? 0 : (progress - min) / (float) (max - min);
        float thumb = left + fraction * (right - left);
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(3 * density);
        // Colours are fixed here, whereas the library takes its track, progress and thumb colours
        // from dsb_* style attributes.
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(isEnabled() ? 0xFF1565C0 : 0xFF757575);
        canvas.drawLine(left, y, thumb, y, paint);
        canvas.drawCircle(thumb, y, 7 * density, paint);
        paint.setColor(0xFF212121);
        // The value is always printed beside the thumb here; the library instead shows it in a
        // floating indicator bubble while the thumb is dragged.
        canvas.drawText(String.valueOf(shownValue), thumb + 10 * density, y - 8 * density, paint);
    }
}
