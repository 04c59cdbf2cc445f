/*
 * Keeps the two selections as fractions of the absolute range and converts between fractions,
 * values and x positions on the track. On down, onTouchEvent picks the nearer thumb; on drag it
 * moves that thumb without letting it pass the other and reports the selected values on every
 * move. onDraw paints the grey track, the themed selected segment and ring-shaped thumbs. Values
 * come back as Integer when the absolute minimum is an Integer, otherwise as Double.
 */
package com.calrenor.norsatia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.calrenor.norsatia.R;

/**
 * A bar with two thumbs selecting a range between an absolute minimum and maximum. Dragging a
 * thumb changes the selected value and tells the listener.
 */
public class RangeSeekBar<T extends Number> extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp; also the inset at both ends of the track, so a thumb at 0 or 1 is drawn in full.
     */
    private final float thumbRadius;
    private T absoluteMin;
    private T absoluteMax;
    /** Selected values as fractions 0..1 of the absolute range. */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    /** 0 none, 1 min thumb, 2 max thumb. */
    private int pressedThumb;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMin, T absoluteMax, Context context) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /** A new absolute maximum; the selected values stay, clamped to the new range. */
    public void setAbsoluteMaxValue(T value) {
        // The selected values are read in the old scale first. The fractions are then reset to the
        // full range so neither setter is clamped by a stale value. The maximum is set before the
        // minimum, which then clamps to it. Example: range 0..100 with 20..80 selected and a new
        // maximum of 50: the max 80 maps to 1.0 and the min 20 to 0.4, giving 20..50.
        T min = getSelectedMinValue();
        T max = getSelectedMaxValue();
        absoluteMax = value;
        normalizedMin = 0d;
        normalizedMax = 1d;
        setSelectedMaxValue(max);
        setSelectedMinValue(min);
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    /** Clamped to the absolute range and to at most the selected maximum. */
    public void setSelectedMinValue(T value) {
        normalizedMin = Math.min(toNormalized(value), normalizedMax);
        invalidate();
    }

    /** Clamped to the absolute range and to at least the selected minimum. */
    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.max(toNormalized(value), normalizedMin);
        invalidate();
    }

    private double range() {
        return absoluteMax.doubleValue() - absoluteMin.doubleValue();
    }

    private double toNormalized(T value) {
        // An empty or inverted range maps every value to 0, avoiding a division by zero.
        if (range() <= 0) {
            return 0d;
        }
        // In the range 0..200, the value 50 gives 0.25; values outside the range are clamped to 0
        // or 1.
        double n = (value.doubleValue() - absoluteMin.doubleValue()) / range();
        return Math.max(0d, Math.min(1d, n));
    }

    /** The value at a fraction of the range, in the type of the absolute values. */
    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        double v = absoluteMin.doubleValue() + normalized * range();
        // With minimum 0 and maximum 100, fraction 0.255 gives 25.5, rounded to the Integer 26;
        // when the minimum is not an Integer, the result is the Double 25.5.
        if (absoluteMin instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(v));
        }
        return (T) Double.valueOf(v);
    }

    private float toScreen(double normalized) {
        // With a width of 300 and a radius of 30 the usable track is 240 px, so fraction 0.5 lands
        // at x 150.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalizedFromScreen(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // A view narrower than two thumb radii maps every x to 0.
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200 dp of width and three thumb radii of height unless the parent's spec says
        // otherwise.
        int width = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, paint);
        paint.setColor(getResources().getColor(R.color.theme_color));
        canvas.drawLine(toScreen(normalizedMin), cy, toScreen(normalizedMax), cy, paint);
        canvas.drawCircle(toScreen(normalizedMin), cy, thumbRadius, paint);
        canvas.drawCircle(toScreen(normalizedMax), cy, thumbRadius, paint);
        paint.setColor(Color.WHITE);
        // White discs of 0.6 radius over the themed ones leave each thumb drawn as a ring.
        canvas.drawCircle(toScreen(normalizedMin), cy, thumbRadius * 0.6f, paint);
        canvas.drawCircle(toScreen(normalizedMax), cy, thumbRadius * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toScreen(normalizedMin));
                float toMax = Math.abs(x - toScreen(normalizedMax));
                // A down farther than two radii from both thumbs returns false, so the bar takes
                // no part in that gesture.
                if (Math.min(toMin, toMax) > thumbRadius * 2) {
                    return false;
                }
                // On overlapping thumbs, the side of the touch decides.
                pressedThumb = toMin < toMax || (toMin == toMax && x < toScreen(normalizedMin)) ? 1 : 2;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with no thumb pressed are ignored.
                if (pressedThumb == 0) {
                    break;
                }
                double n = toNormalizedFromScreen(x);
                if (pressedThumb == 1) {
                    // The min thumb stops at the max thumb, and the max thumb stops at the min
                    // thumb.
                    normalizedMin = Math.min(n, normalizedMax);
                } else {
                    normalizedMax = Math.max(n, normalizedMin);
                }
                invalidate();
                if (listener != null) {
                    // Called on every move, even when the reported values did not change.
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With the thumb cleared, moves do nothing until a new down picks a thumb.
                pressedThumb = 0;
                setPressed(false);
                break;
        }
        return true;
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
