/*
 * Runs tap-based pattern entry as a small state machine over step. Each cell tap appends that
 * cell's digit (1 to 9) to pattern once. confirm takes the buffer, clears it, compares it with the
 * stored pattern or with the first entry depending on step, and moves step on. The stored pattern
 * and the lock flag are written only after two matching entries, and BaseActivity's resume check
 * reads them. initView picks the starting step from type, which onBackPressed also reads.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.presentation.user.CodePresenter;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * The gesture pattern: nine cells tapped in order, then confirm. "type" 0 sets a pattern (twice,
 * at least 4 cells), 2 changes it (the old one first), 1 checks it (the lock). A forgotten
 * pattern logs out and opens login. Without "isBack" a successful set answers RESULT_OK.
 */
public class GestureLockActivity extends BaseActivity implements INotCheckLogin {
    /**
     * Lower bound on pattern length, checked only on the first entry. The second entry must equal
     * the first exactly.
     */
    static final int MIN_CELLS = 4;
    /**
     * Order matters: index i here is the digit i+1 stored for that cell, so reordering the array
     * would change what every saved pattern means.
     */
    static final int[] CELLS = {R.id.gesture_cell_1, R.id.gesture_cell_2, R.id.gesture_cell_3,
            R.id.gesture_cell_4, R.id.gesture_cell_5, R.id.gesture_cell_6,
            R.id.gesture_cell_7, R.id.gesture_cell_8, R.id.gesture_cell_9};

    private enum Step {CHECK, CHECK_OLD, FIRST, SECOND}

    private int type;
    private boolean isBack;
    private Step step;
    private String first;
    private final StringBuilder pattern = new StringBuilder();
    private TextView tip;

    @Override
    public int getLayout() {
        return R.layout.activity_gesture_lock;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        if (head_title != null) {
            head_title.setText(getString(R.string.user_gesture_title));
        }
    }

    @Override
    public void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", 0);
        // isBack defaults to true, so a caller that passes nothing gets no result after a
        // successful set.
        isBack = getIntent().getBooleanExtra("isBack", true);
        tip = (TextView) findViewById(R.id.gesture_tip);
        for (int id : CELLS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.gesture_confirm).setOnClickListener(this);
        findViewById(R.id.gesture_clear).setOnClickListener(this);
        findViewById(R.id.gesture_forget).setOnClickListener(this);
        // Any type other than 1 or 2 is treated as setting a new pattern, and that mode hides the
        // forget link.
        if (type == 1) {
            step = Step.CHECK;
            tip.setText(getString(R.string.user_gesture_check));
            if (head_back != null) {
                head_back.setVisibility(View.INVISIBLE);
            }
        } else if (type == 2) {
            step = Step.CHECK_OLD;
            tip.setText(getString(R.string.user_gesture_old));
        } else {
            step = Step.FIRST;
            tip.setText(getString(R.string.user_gesture_draw));
            findViewById(R.id.gesture_forget).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gesture_confirm) {
            confirm();
        } else if (id == R.id.gesture_clear) {
            clear();
        } else if (id == R.id.gesture_forget) {
            CodePresenter.logOut();
            navigator.navigateToLoginForgetGesture(mContext);
            finish();
        } else {
            for (int i = 0; i < CELLS.length; i++) {
                String cell = String.valueOf(i + 1);
                // indexOf makes each cell count once. Tapping cells 1, 2, 3, 3 leaves pattern as
                // 123, not 1233.
                if (CELLS[i] == id && pattern.indexOf(cell) < 0) {
                    pattern.append(cell);
                    view.setSelected(true);
                    view.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    return;
                }
            }
            // Reached for ids that are not cells, and for a cell already in the pattern.
            // BaseActivity.onClick then acts only if the id is the header back.
            super.onClick(view);
        }
    }

    private void confirm() {
        String drawn = pattern.toString();
        // Cleared before checking, so every outcome, right or wrong, starts the next entry from an
        // empty pattern.
        clear();
        String saved = SharedPreferenceUtil.getInstance(mContext).getString(SharedPreferenceUtil.GESTURE_PATTERN, "");
        switch (step) {
            case CHECK:
            case CHECK_OLD:
                if (!drawn.equals(saved)) {
                    tip.setText(getString(R.string.user_gesture_wrong));
                } else if (step == Step.CHECK) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    step = Step.FIRST;
                    tip.setText(getString(R.string.user_gesture_draw));
                }
                break;
            case FIRST:
                // For example, 1-5-9 has three digits and is refused, while 1-2-3-6 passes.
                if (drawn.length() < MIN_CELLS) {
                    tip.setText(getString(R.string.user_gesture_short));
                } else {
                    first = drawn;
                    step = Step.SECOND;
                    tip.setText(getString(R.string.user_gesture_again));
                }
                break;
            case SECOND:
                if (!drawn.equals(first)) {
                    // A mismatch returns to FIRST, so the user must draw both entries again; the
                    // old first entry is overwritten on the next valid draw.
                    step = Step.FIRST;
                    tip.setText(getString(R.string.user_gesture_mismatch));
                } else {
                    SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(mContext);
                    sp.setString(SharedPreferenceUtil.GESTURE_PATTERN, drawn);
                    sp.setBoolean(SharedPreferenceUtil.GESTURE_KEY, true);
                    UIUtils.showToast(mContext, getString(R.string.user_gesture_saved));
                    // With isBack false the caller gets RESULT_OK. Otherwise no result is set, and
                    // the caller sees the default.
                    if (!isBack) {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
                break;
        }
    }

    private void clear() {
        pattern.setLength(0);
        for (int id : CELLS) {
            View cell = findViewById(id);
            cell.setSelected(false);
            cell.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /** The lock (check mode) is not passed by back: the app goes to the background instead. */
    @Override
    public void onBackPressed() {
        if (type == 1) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
