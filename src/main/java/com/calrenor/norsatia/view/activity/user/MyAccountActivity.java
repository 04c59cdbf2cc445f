/*
 * Shows the logged-in user's nickname, sex and phone from the application's user bean and lets the
 * first two be changed. The nickname is edited on another screen, and its result comes back in
 * onActivityResult. The sex is chosen in a dialog; on submit it is sent to the server, and on
 * status 200 both the stored user bean and the label are updated.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.dialog.ChooseSexDialog;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;

import java.util.HashMap;

/**
 * The account: nickname (SetNicknameActivity) and sex (ChooseSexDialog, saved on the server).
 */
public class MyAccountActivity extends BaseActivity {
    TextView nickname;
    TextView sex;
    ChooseSexDialog sexDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        if (head_title != null) {
            head_title.setText(getString(R.string.user_my_account_title));
        }
    }

    @Override
    public void initView() {
        super.initView();
        nickname = (TextView) findViewById(R.id.my_account_nickname);
        sex = (TextView) findViewById(R.id.my_account_sex);
        // initView reads the fields without a null check, so the application must already hold a
        // user bean here.
        UserBean bean = getApp().getUserBean();
        nickname.setText(bean.getNickName());
        sex.setText(bean.getSex());
        ((TextView) findViewById(R.id.my_account_phone)).setText(bean.getPhone());
        findViewById(R.id.my_account_nickname_layout).setOnClickListener(this);
        findViewById(R.id.my_account_sex_layout).setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.my_account_nickname_layout) {
            navigator.navigateToSetNicknameActivity(mContext, UIUtils.getViewText(nickname));
        } else if (view.getId() == R.id.my_account_sex_layout) {
            chooseSex();
        } else {
            super.onClick(view);
        }
    }

    private void chooseSex() {
        // The dialog is built once and reused; its submit listener calls saveSex with the chosen
        // value.
        if (sexDialog == null) {
            sexDialog = new ChooseSexDialog();
            sexDialog.setOnSubmitListener(this::saveSex);
        }
        // The isAdded check stops a second tap from showing the same fragment while it is already
        // up. The current label is passed in so the dialog opens at that value.
        if (!sexDialog.isAdded()) {
            sexDialog.setSexValue(UIUtils.getViewText(sex));
            sexDialog.show(getSupportFragmentManager(), "choose_sex");
        }
    }

    private void saveSex(final String value) {
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("sex", value);
        HttpUtils.exec("/user/v1/update_info", params, result -> {
            if (result.getStatus() != 200) {
                UIUtils.showToast(mContext, result.getMsg());
                return;
            }
            // When the reply carries no data, the current bean is reused. Either way the chosen
            // value is written into the bean before it is stored, so the label and the bean agree.
            UserBean bean = result.getData() != null ? JSON.parseObject(result.getData(), UserBean.class) : getApp().getUserBean();
            bean.setSex(value);
            getApp().setUserBean(bean);
            if (sex != null) {
                sex.setText(value);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the nickname request with an OK result and data updates the label. The nickname is
        // not written into the user bean here.
        if (requestCode == Navigator.REQUEST_NICKNAME && resultCode == RESULT_OK && data != null) {
            String nick = data.getStringExtra("nickname");
            nickname.setText(nick);
        }
    }
}
