package com.calrenor.norsatia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

import java.lang.ref.WeakReference;

/**
 * Base of every screen: sets getLayout(), binds the views (BaseActivity$$ViewBinder binds the
 * header and progress bar when the layout has them), then runs initTitle(), initView() and
 * initPresenter() in that order. Also asks for the gesture pattern again after the app was in
 * the background for the lock time.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /** The activity resumed last; when it is the one that stops, the app went to the background. */
    private static WeakReference<Activity> lastResumed = new WeakReference<>(null);

    protected Context mContext;
    protected Navigator navigator;

    public TextView head_title;
    public View head_back;
    public TextView head_text;
    public ProgressBar progressBar;

    private Unbinder unbinder;

    public abstract int getLayout();

    public void initTitle() {
    }

    public void initView() {
    }

    protected abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        navigator = new Navigator();
        ActivityManager.getInstance().addActivity(this);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initTitle();
        initView();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastResumed = new WeakReference<Activity>(this);
        checkGestureLock();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // No other screen of the app came up since this one paused: the app is in the background.
        if (lastResumed.get() == this && !isChangingConfigurations()) {
            SharedPreferenceUtil.getInstance(this)
                    .setLong(SharedPreferenceUtil.GESTURE_LEAVE_TIME, System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Back from the background (a leave time is recorded; screens that skip the check keep it for
     * the next one): opens the lock screen in check mode when a user is logged in, the lock is on
     * with a saved pattern, and the lock time has passed.
     */
    private void checkGestureLock() {
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(this);
        long leave = sp.getLong(SharedPreferenceUtil.GESTURE_LEAVE_TIME, 0);
        if (leave == 0 || this instanceof INotCheckLogin) {
            return;
        }
        sp.remove(SharedPreferenceUtil.GESTURE_LEAVE_TIME);
        if (!isExecutable()
                || !sp.getBoolean(SharedPreferenceUtil.GESTURE_KEY, false)
                || StringUtils.isBlank(sp.getString(SharedPreferenceUtil.GESTURE_PATTERN, ""))) {
            return;
        }
        long minutes = sp.getInt(SharedPreferenceUtil.GESTURE_AGE_KEY, 5);
        if (System.currentTimeMillis() - leave >= minutes * 60_000L) {
            navigator.navigateToLockSetupActivity(this, 1, true);
        }
    }

    public NorsatiaApplication getApp() {
        return (NorsatiaApplication) getApplication();
    }

    /** Whether a user is logged in. */
    public boolean isExecutable() {
        return getApp().getLoginBean() != null;
    }

    /** Whether a user is logged in. */
    public boolean isContinueProcess() {
        return getApp().getLoginBean() != null;
    }

    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** The header back button closes the screen. */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.head_back) {
            finish();
        }
    }
}
