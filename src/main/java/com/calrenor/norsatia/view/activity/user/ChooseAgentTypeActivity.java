/*
 * Lets the user pick a role for registration, hands it to the register screen and then closes
 * itself. Both choice views use this activity's onClick: the store choice maps to role 1 and the
 * member choice to role 2. The login bean held by the application decides which register entry is
 * used.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * The role to register as: store agent (1) or member (2). A logged-in user with an incomplete
 * registration goes on to step two with that role.
 */
public class ChooseAgentTypeActivity extends BaseActivity implements INotCheckLogin {

    @Override
    public int getLayout() {
        return R.layout.activity_choose_agent_type;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        if (head_title != null) {
            head_title.setText(getString(R.string.user_agent_type_title));
        }
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.choose_agent_store).setOnClickListener(this);
        findViewById(R.id.choose_agent_member).setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.choose_agent_store || id == R.id.choose_agent_member) {
            int role = id == R.id.choose_agent_store ? 1 : 2;
            LoginBean login = getApp().getLoginBean();
            // A missing login (null) and a complete one both take the plain registration entry.
            // Only a logged-in user whose registration is incomplete continues it.
            if (login != null && !login.isComplete()) {
                navigator.navigateToRegisterActivity(mContext, true, role);
            } else {
                navigator.navigateToRegisterActivity(mContext, role);
            }
            finish();
        } else {
            // Other ids, such as the header back button, go to BaseActivity.onClick.
            super.onClick(view);
        }
    }
}
