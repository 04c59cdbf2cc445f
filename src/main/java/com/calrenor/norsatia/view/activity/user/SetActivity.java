/*
 * Settings screen that shows whether the gesture password is on, hides the account-switch row in
 * some builds, and turns row taps into navigation or presenter calls. The SetPresenter made in
 * initPresenter is given this activity as its view and can answer through the SetView callbacks
 * gotoLogin, gotoBottom and gotoSetPassword.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.SetPresenter;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.ActivityManager;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.SetView;

public class SetActivity extends BaseActivity implements SetView {
    @BindView(R.id.user_set_switch_account_layout)
    View switchLay;// 切换账号

    @BindView(R.id.user_set_hand)
    TextView handView;
    SetPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(SetPresenter.class);
        // Registering this activity as the presenter's view is what lets the presenter's results
        // reach the goto methods below.
        presenter.setSetView(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.user_set_title));
    }

    @Override
    public void initView() {
        super.initView();
        // The switch-account layout stays visible only when isCommunistEdition returns true;
        // otherwise it is set to GONE.
        if (!BuildUtils.isCommunistEdition(mContext)) {
            switchLay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the preference in onResume rather than initView refreshes the label each time
        // the screen comes back to the front, for example after the gesture screen; the flag
        // defaults to false, so a missing value shows the closed text.
        if (handView != null) {
            boolean isOpen = SharedPreferenceUtil.getInstance(mContext).getBoolean(SharedPreferenceUtil.GESTURE_KEY, false);
            handView.setText(isOpen ? getString(R.string.user_set_hand_open) : getString(R.string.user_set_hand_close));
        }
    }

    @OnClick({R.id.user_set_hand_pwd_layout, R.id.user_set_hand_pwd_arrow})
    void gesture() {
        navigator.navigateToGesturePasswordActivity(mContext);
    }

    /**
     * 退出
     */
    @OnClick(R.id.user_set_exit)
    void exit() {
        presenter.exit();
    }

    /**
     * 关于我们
     */
    @OnClick({R.id.user_set_about_us_layout, R.id.user_set_about_us_arrow})
    void about() {
        navigator.navigateToAboutUsActivity(mContext);
    }

    /**
     * 切换账号
     */
    @OnClick({R.id.user_set_switch_account_layout, R.id.user_set_switch_account_arrow})
    void switchAccount() {
        // Switching account begins by asking the presenter for operator codes; how it ends is up
        // to the presenter, which can answer through gotoLogin or gotoBottom.
        presenter.getOperatorCodes();
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.user_set_change_pwd_layout)
    void changePwd() {
        presenter.changePwd();
    }

    /**
     * 意见建议反馈
     */
    @OnClick({R.id.user_set_feedback_layout, R.id.user_set_feedback_arrow})
    void feedback() {
        navigator.navigateToFeedbackActivity(mContext);
    }

    @Override
    public void gotoLogin() {
        // Asks ActivityManager to finish the bottom activity, then opens login and finishes this
        // screen.
        ActivityManager.getInstance().finishBottomActivity();
        navigator.navigateToLogin(mContext);
        finish();
    }

    @Override
    public void gotoBottom() {
        // This screen is finished right after the bottom activity is opened.
        navigator.navigateToBottomActivity(mContext, 0);
        finish();
    }

    @Override
    public void gotoSetPassword() {
        navigator.navigateToUpdatePasswordActivity(mContext);
    }
}
