/*
 * Lets the user choose a gesture-password time value of 0, 1, 3 or 5, kept in shared preferences
 * under GESTURE_AGE_KEY. When the screen opens, initView reads the stored value and highlights the
 * matching label and underline. A tap on a row highlights that option, saves its value and closes
 * the screen.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.BaseActivity;

public class PasswordIntimeActivity extends BaseActivity{
    @BindView(R.id.gesture_password_time_now)
    TextView now;
    @BindView(R.id.gesture_password_time_now_line)
    View nowLine;
    @BindView(R.id.gesture_password_time_one)
    TextView one;
    @BindView(R.id.gesture_password_time_one_line)
    View oneLine;
    @BindView(R.id.gesture_password_time_three)
    TextView three;
    @BindView(R.id.gesture_password_time_three_line)
    View threeLine;
    @BindView(R.id.gesture_password_time_five)
    TextView five;
    @BindView(R.id.gesture_password_time_five_line)
    View fiveLine;
    @Override
    public int getLayout() {
        return R.layout.activity_password_intime_layout;
    }
    @Override
    protected void initPresenter() {

    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.gesture_password_intime));
    }

    @Override
    public void initView() {
        super.initView();
        // With nothing stored the default is 5, so the "five" option is highlighted. A stored
        // value outside 0, 1, 3 and 5 hits the default branch and highlights nothing.
        int time=SharedPreferenceUtil.getInstance(mContext).getInt(SharedPreferenceUtil.GESTURE_AGE_KEY,5);
        switch (time){
            case 0:
                setRed(now,nowLine);
                break;
            case 1:
                setRed(one,oneLine);
                break;
            case 3:
                setRed(three,threeLine);
                break;
            case 5:
                setRed(five,fiveLine);
                break;
            default:break;
        }
    }
    /**
     * Paints both the label text and its underline in the theme colour to mark the option as
     * selected. Neither view is reset to another colour by this method.
     */
    void setRed(TextView tv,View vi){
        tv.setTextColor(getResources().getColor(R.color.theme_color));
        vi.setBackgroundColor(getResources().getColor(R.color.theme_color));
    }
    @OnClick({R.id.gesture_password_time_now_layout, R.id.gesture_password_time_one_layout, R.id.gesture_password_time_three_layout, R.id.gesture_password_time_five_layout})
    void setTime(View v) {
        // Starts at 5, so an id that matches no case stores 5. For example, tapping the "one" row
        // stores 1, and the next initView highlights one and oneLine.
        int time=5;
        switch (v.getId()){
            case R.id.gesture_password_time_now_layout:
                time=0;
                setRed(now,nowLine);
                break;
            case R.id.gesture_password_time_one_layout:
                time=1;
                setRed(one,oneLine);
                break;
            case R.id.gesture_password_time_three_layout:
                time=3;
                setRed(three,threeLine);
                break;
            case R.id.gesture_password_time_five_layout:
                time=5;
                setRed(five,fiveLine);
                break;
            default:break;
        }
        SharedPreferenceUtil.getInstance(mContext).setInt(SharedPreferenceUtil.GESTURE_AGE_KEY,time);
        // Closing right after saving means the screen shows at most one highlighted option chosen
        // by tap.
        finish();
    }

}
