/*
 * Keeps one scroll offset in pixels and draws each item by its distance from the centre row,
 * darker and more opaque the closer it is. Touch moves change the offset directly and set the
 * selected index to the nearest row. On release the velocity may push the target further; the
 * index is fixed at once, and a short animation eases the offset to that row. Setting the items,
 * the text size or the initial position rewrites the offset from the selected index.
 */
package com.calrenor.norsatia.widget.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items stacked vertically, the one in the middle band is selected. Dragging
 * scrolls the wheel; on release (with fling) it settles on the nearest item.
 */
public class LoopView extends View {

    /**
     * The default height is seven rows.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int maxTextWidth;
    /**
     * Twice the text size in px, never below 1, so divisions by it stay defined.
     */
    private int itemHeight;
    /** Scroll offset in px: item i is centred when scrollOffset == i * itemHeight. */
    private float scrollOffset;
    private int selectedItem;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settle;
    /**
     * A release slower than the system minimum fling speed counts as a plain release.
     */
    private final int minFlingVelocity;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(1);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        // The list is copied, so later changes to the caller's list do not reach the wheel; null
        // becomes an empty list.
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        // Clamps the old selection to the new list size.
        setInitPosition(selectedItem);
        requestLayout();
    }

    /** Text size in sp; also sets the row height. */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        // 16 sp at a scale of 2 gives 32 px text and 64 px rows.
        itemHeight = Math.max(1, (int) (paint.getTextSize() * 2));
        scrollOffset = selectedItem * itemHeight;
        requestLayout();
    }

    /** The wheel stops at the first and last item instead of wrapping. */
    public void setNotLoop() {
        loop = false;
    }

    public void setMaxTextWidth(int width) {
        maxTextWidth = width;
        requestLayout();
    }

    public void setInitPosition(int position) {
        selectedItem = clamp(position);
        scrollOffset = selectedItem * itemHeight;
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private int clamp(int index) {
        // With 5 items, 9 gives 4 and -2 gives 0; with no items, min gives -1 and the result is 0.
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An explicit maxTextWidth is used as is, without padding; otherwise the width is the
        // widest item plus the horizontal padding.
        int width = maxTextWidth;
        if (width <= 0) {
            for (String s : items) {
                width = Math.max(width, (int) paint.measureText(s));
            }
            width += getPaddingLeft() + getPaddingRight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Two lines frame the centre row, half a row above and half a row below the middle.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // ascent is negative, so this is the distance from the baseline to the middle of the
        // glyphs; subtracting it centres the text on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            // With rows of 64 and an offset of 128, item 2 lands exactly on the centre and item 3
            // one row below it.
            float y = centerY + i * itemHeight - scrollOffset;
            // Items more than a row outside the view are not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            float distance = Math.abs(y - centerY);
            paint.setColor(distance < itemHeight / 2f ? Color.parseColor("#313131") : Color.parseColor("#AFAFAF"));
            // Opacity falls with distance but not below 0.2: a centre of 224 and rows of 64 give a
            // divisor of 288, so an item 144 px away gets 0.5, alpha 127.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (centerY + itemHeight))));
            canvas.drawText(items.get(i), centerX, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the wheel takes no touches.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running settle, so the finger takes over from the current
                // offset.
                if (settle != null) {
                    settle.cancel();
                }
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up, with y falling, raises the offset and brings later items to the
                // centre.
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                // The offset stays between the first and last item, and the selection follows the
                // nearest row while dragging.
                scrollOffset = Math.max(0, Math.min(scrollOffset, (items.size() - 1) * itemHeight));
                selectedItem = clamp(Math.round(scrollOffset / itemHeight));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second, with y growing downward.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                float target = scrollOffset;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // A fling projects 0.3 s ahead: an upward -2000 px/s adds 600 px to the
                    // target, about 9.4 rows of 64, before rounding and clamping.
                    target -= velocity * 0.3f;
                }
                selectedItem = clamp(Math.round(target / itemHeight));
                settleTo(selectedItem * itemHeight);
                // The tracker is recycled here, and the next touch obtains a new one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    /** Animates the wheel to the given offset (the selected item is already set). */
    private void settleTo(float offset) {
        // Animates from the current offset over 200 ms; each frame writes scrollOffset and
        // redraws.
        settle = ValueAnimator.ofFloat(scrollOffset, offset);
        settle.setDuration(200);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle.start();
    }
}
