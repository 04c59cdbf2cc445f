/*
 * Shows each of the app's dialog fragments in a bare FragmentActivity, clicks their buttons
 * through the views, and checks the callbacks recorded in calls and whether the fragment is still
 * added. show and click both execute pending fragment transactions and idle the main looper, so
 * showing and dismissing have finished before any assertion.
 */
package com.calrenor.norsatia.dialog;

import static org.junit.Assert.*;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.calrenor.norsatia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The app's dialogs: button callbacks and closing. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * Fragment manager of a fresh activity built for each test.
     */
    private FragmentManager fm;
    /**
     * Labels added by callbacks in call order; toString gives the "[ok]" form the tests compare.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    private void show(android.support.v4.app.DialogFragment d) {
        d.show(fm, "d");
        fm.executePendingTransactions();
        // Attaches the dialog's views, so that ButterKnife's debounced click re-enables itself.
        ShadowLooper.idleMainLooper();
    }

    /**
     * executePendingTransactions applies a dismiss at once, so isAdded() is already false after a
     * closing click.
     */
    private void click(android.support.v4.app.DialogFragment d, int id) {
        d.getView().findViewById(id).performClick();
        fm.executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void okRunsCallbackAndCloses() {
        // In this form the title view is gone and the dialog cannot be cancelled by back or
        // outside touches.
        NorsatiaDailog d = NorsatiaDailog.newInstance(false, "", "body", "Go", true, "No");
        d.setOnBtnClickListener(v -> calls.add("ok"));
        d.setOnBtnCancelListener(v -> calls.add("cancel"));
        show(d);
        assertEquals(View.GONE, d.getView().findViewById(R.id.norsatia_dialog_title).getVisibility());
        assertFalse(d.isCancelable());
        click(d, R.id.norsatia_dialog_ok);
        // Only the OK listener ran; cancel's listener was not called.
        assertEquals("[ok]", calls.toString());
        assertFalse(d.isAdded());
    }

    @Test
    public void cancelRunsCallbackAndCloses() {
        NorsatiaDailog d = NorsatiaDailog.newInstance(true, "Title", "body", "Go", true, "No");
        d.setOnBtnCancelListener(v -> calls.add("cancel"));
        show(d);
        assertEquals(View.VISIBLE, d.getView().findViewById(R.id.norsatia_dialog_title).getVisibility());
        click(d, R.id.norsatia_dialog_cancel);
        assertEquals("[cancel]", calls.toString());
        assertFalse(d.isAdded());
    }

    @Test
    public void oneButtonForm() {
        // The two-argument form has no cancel button.
        NorsatiaDailog d = NorsatiaDailog.newInstance("body", "OK");
        show(d);
        assertEquals(View.GONE, d.getView().findViewById(R.id.norsatia_dialog_cancel).getVisibility());
        click(d, R.id.norsatia_dialog_ok);
        assertFalse(d.isAdded());
    }

    @Test
    public void inputOkLeavesClosingToCallback() {
        // setHiddenDis(true) gives a password input type; setCurrentValue presets the field text
        // "42".
        NorsatiaInputDailog d = NorsatiaInputDailog.newInstance(false, "T", "C", "OK", true, "No", "hint");
        d.setHiddenDis(true);
        d.setCurrentValue("42");
        d.setOnBtnClickListener((v, input) -> calls.add(input.getText().toString()));
        show(d);
        EditText input = d.getView().findViewById(R.id.norsatia_input_edit);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, input.getInputType());
        click(d, R.id.norsatia_dialog_ok);
        // OK hands the input field to the callback, which reads "42", and the dialog stays added;
        // only cancel closes it.
        assertEquals("[42]", calls.toString());
        assertTrue(d.isAdded());
        click(d, R.id.norsatia_dialog_cancel);
        assertFalse(d.isAdded());
    }

    @Test
    public void bottomDialogBindsWheel() {
        ChooseSexDialog d = new ChooseSexDialog();
        // "Female" selects wheel index 1, and OK submits that value.
        d.setSexValue("Female");
        d.setOnSubmitListener(calls::add);
        show(d);
        assertEquals(1, d.loopView.getSelectedItem());
        click(d, R.id.choose_sex_ok_btn);
        assertEquals("[Female]", calls.toString());
        assertFalse(d.isAdded());
        // The wheel field is null once the dialog is dismissed, so it must not be used after
        // closing.
        assertNull(d.loopView);
    }
}
