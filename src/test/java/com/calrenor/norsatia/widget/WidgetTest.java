/*
 * Robolectric tests that build each custom view with the test application, give it a fixed pixel
 * size with layout, then drive it through the touch helper or its setters and assert what it
 * reports. The time field is shared by all touch calls of one test, so its events carry event
 * times one second apart, in call order.
 */
package com.calrenor.norsatia.widget;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.calrenor.norsatia.widget.wheel.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The custom views: wheel, range bar, side bar and switch, driven by touch. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * The Robolectric application, used as the context of every view built here.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Event time in milliseconds of the last synthetic touch; each touch call adds 1000 before
     * using it.
     */
    private long time;

    /** Slow touches (a second apart) so that no fling happens. */
    private void touch(View v, int action, float x, float y) {
        time += 1000;
        // Every event uses 0 as its down time and metaState 0; only the event time moves forward.
        MotionEvent e = MotionEvent.obtain(0, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void wheelSelectsTheItemScrolledTo() {
        LoopView wheel = new LoopView(ctx, null);
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7"));
        wheel.setTextSize(18);
        wheel.setNotLoop();
        wheel.setInitPosition(1);
        wheel.layout(0, 0, 300, 600);
        // Row height as this test takes it: twice the 18 sp text size in pixels, truncated to a
        // whole pixel.
        float row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                ctx.getResources().getDisplayMetrics()) * 2);
        touch(wheel, MotionEvent.ACTION_DOWN, 100, 500);
        // Dragging up three rows from initial position 1 is expected to select item 1 + 3 = 4.
        touch(wheel, MotionEvent.ACTION_MOVE, 100, 500 - 3 * row);
        touch(wheel, MotionEvent.ACTION_UP, 100, 500 - 3 * row);
        assertEquals(4, wheel.getSelectedItem());
        // Far past the end stops at the last item.
        touch(wheel, MotionEvent.ACTION_DOWN, 100, 590);
        // Fifty rows up goes far past the eight items; with looping off, the selection is expected
        // to stop at index 7.
        touch(wheel, MotionEvent.ACTION_MOVE, 100, 590 - 50 * row);
        touch(wheel, MotionEvent.ACTION_UP, 100, 590 - 50 * row);
        assertEquals(7, wheel.getSelectedItem());
    }

    @Test
    public void rangeBarClampsToItsBounds() {
        RangeSeekBar<Integer> bar = new RangeSeekBar<>(0, 100, ctx);
        // Out-of-range values are expected to clamp, so 150 reads back as 100 and -5 as 0.
        bar.setSelectedMaxValue(150);
        bar.setSelectedMinValue(-5);
        assertEquals(100, (int) bar.getSelectedMaxValue());
        assertEquals(0, (int) bar.getSelectedMinValue());
        bar.setSelectedMinValue(60);
        // A max below the current min of 60 is expected to read back as 60.
        bar.setSelectedMaxValue(40);
        assertEquals(60, (int) bar.getSelectedMaxValue());
        bar.setSelectedMaxValue(80);
        // Lowering the absolute max to 70 is expected to pull the selected max of 80 down to 70
        // and leave the min at 60.
        bar.setAbsoluteMaxValue(70);
        assertEquals(70, (int) bar.getSelectedMaxValue());
        assertEquals(60, (int) bar.getSelectedMinValue());
    }

    @Test
    public void rangeBarDragMovesAThumbAndReports() {
        RangeSeekBar<Integer> bar = new RangeSeekBar<>(0, 100, ctx);
        final List<String> seen = new ArrayList<>();
        bar.setOnRangeSeekBarChangeListener((b, min, max) -> seen.add(min + "-" + max));
        bar.layout(0, 0, 1000, 100);
        // 12 dp in pixels; the drag starts that far in from the right edge, where the test expects
        // the max thumb to be.
        float pad = 12 * ctx.getResources().getDisplayMetrics().density;
        touch(bar, MotionEvent.ACTION_DOWN, 1000 - pad, 50);
        // x = 500 is half of the 1000 px width, so the max is expected to land at 50 on the 0 to
        // 100 range.
        touch(bar, MotionEvent.ACTION_MOVE, 500, 50);
        touch(bar, MotionEvent.ACTION_UP, 500, 50);
        // Exactly one report is expected for the whole drag.
        assertEquals("[0-50]", seen.toString());
        assertEquals(50, (int) bar.getSelectedMaxValue());
    }

    @Test
    public void sideBarReportsTheTouchedLetter() {
        MySideBar bar = new MySideBar(ctx, null);
        final List<String> seen = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(new MySideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                seen.add(s);
            }

            @Override
            public void onTouchingOutChanged() {
                seen.add("out");
            }
        });
        bar.layout(0, 0, 40, 270); // 27 rows of 10 px
        // y = 5 falls in row 0, and y = 8 stays in that row, so the first move is expected to add
        // no entry.
        touch(bar, MotionEvent.ACTION_DOWN, 20, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 20, 8);
        // y = 255 is row 25 (Z) and y = 265 is row 26 (#); lifting the finger then reports out.
        touch(bar, MotionEvent.ACTION_MOVE, 20, 255);
        touch(bar, MotionEvent.ACTION_MOVE, 20, 265);
        touch(bar, MotionEvent.ACTION_UP, 20, 265);
        assertEquals("[A, Z, #, out]", seen.toString());
    }

    @Test
    public void switchAsksTheListenerToToggle() {
        SwitchView sw = new SwitchView(ctx, null);
        // With no listener set, a click is expected to open the switch by itself.
        sw.performClick();
        assertTrue(sw.isOpened());
        final List<String> seen = new ArrayList<>();
        sw.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                seen.add("on");
            }

            @Override
            public void toggleToOff(View view) {
                seen.add("off");
                sw.setOpened(false);
            }
        });
        // Once the listener is set, the first click on the open switch asks for off, and the
        // listener closes it. The second click asks for on, which this listener does not apply, so
        // the switch ends closed.
        sw.performClick();
        sw.performClick();
        assertEquals("[off, on]", seen.toString());
        assertFalse(sw.isOpened());
    }
}
