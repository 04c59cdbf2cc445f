/*
 * Settings screen for the gesture lock. The switch mirrors a boolean stored under GESTURE_KEY:
 * turning it on saves true and opens the lock setup screen, while turning it off only saves false.
 * The delay row shows the timeMap label for the integer stored under GESTURE_AGE_KEY. onResume
 * refreshes it, so a value changed on the delay screen shows on return. The change row opens lock
 * setup with a different first argument, and no presenter is used.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.widget.SwitchView;

import java.util.HashMap;

public class GesturePasswordActivity extends BaseActivity {

    @BindView(R.id.gesture_open)
    SwitchView switchView;                  //切换开关按钮
    @BindView(R.id.gesture_password_intime)
    TextView intime;                        //锁屏时间
    /**
     * initView fills this with keys 0, 1, 3 and 5; any other stored value maps to null, which the
     * TextView shows as empty.
     */
    HashMap<Integer, String> timeMap;       //时间单位

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_gesture_password_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.gesture_password));
    }

    @Override
    public void initView() {
        super.initView();
        // The switch defaults to off when nothing is stored.
        boolean isOpen = SharedPreferenceUtil.getInstance(mContext).getBoolean(SharedPreferenceUtil.GESTURE_KEY, false);
        switchView.setOpened(isOpen);
        // The listener field is initialised at construction, so it is already non-null when it is
        // registered here.
        switchView.setOnStateChangedListener(onStateChangedListener);
        timeMap = new HashMap<>();
        timeMap.put(0, getString(R.string.gesture_password_time_now));
        timeMap.put(1, getString(R.string.gesture_password_time_one));
        timeMap.put(3, getString(R.string.gesture_password_time_three));
        timeMap.put(5, getString(R.string.gesture_password_time_five));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 设置时间
        int time = SharedPreferenceUtil.getInstance(mContext).getInt(SharedPreferenceUtil.GESTURE_AGE_KEY, 5);
        if (intime != null) {
            intime.setText(timeMap.get(time));
        }

    }

    SwitchView.OnStateChangedListener onStateChangedListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            //打开隐私，默认是注册的手势密码
            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.GESTURE_KEY, true);
            // The switch is set to on after the flag is saved, so the view and the stored value
            // agree before the setup screen opens.
            switchView.setOpened(true);
            // 跳转到设置手势密码的页面
            navigator.navigateToLockSetupActivity(mContext, 0, true);
        }

        @Override
        public void toggleToOff(View view) {
            //关闭隐私，默认是取消注册手势密码
            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.GESTURE_KEY, false);
            // Turning the switch off opens no screen; it only clears the flag and the switch.
            switchView.setOpened(false);

        }
    };

    @OnClick(R.id.gesture_password_intime_layout)
    void intime() {
        navigator.navigateToIntimeActivity(mContext);
    }

    @OnClick(R.id.gesture_password_change_layout)
    void toGesture() {
        // 跳转到设置手势密码的页面
        navigator.navigateToLockSetupActivity(mContext, 2, true);
    }
}
