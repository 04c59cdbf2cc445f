/*
 * Draws the letters in equal rows down its height and maps touches to rows. onTouchEvent turns the
 * finger's y into a row index and highlights that row through chosen and onDraw. It calls the
 * listener only when the index changes. Up or cancel clears the highlight and the tinted
 * background.
 */
package com.calrenor.norsatia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrenor.norsatia.R;

/**
 * The letter index beside a list: A-Z and #. Touching it reports the letter under the finger
 * (each time it changes); lifting the finger reports touch-out.
 */
public class MySideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int chosen = -1;
    private OnTouchingLetterChangedListener listener;

    public MySideBar(Context context) {
        this(context, null);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? getResources().getColor(R.color.theme_color) : Color.parseColor("#666666"));
            // Each baseline sits a quarter row above the bottom of its row; with a height of 540
            // each of the 27 rows is 20 px, so A's baseline is at 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (listener != null) {
                listener.onTouchingOutChanged();
            }
            invalidate();
            return true;
        }
        // With no height yet there is no row to map to, so the touch is consumed and ignored.
        if (getHeight() <= 0) {
            return true;
        }
        // A y of 270 on a height of 540 gives 270/540*27 = 13.5, cut to 13, which is N.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamping keeps a finger dragged above or below the view on A or #.
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(Color.parseColor("#22000000"));
        }
        // Moving within one row sends no repeat callback.
        if (index != chosen) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            invalidate();
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onTouchingOutChanged();
    }
}
