/*
 * Greets the user on the home tab and picks the text again on each resume from the app's login
 * state, so the greeting follows logins and logouts without rebuilding the view.
 */
package com.calrenor.norsatia.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.util.StringUtils;

/**
 * The home tab: a title and a welcome naming the user when one is logged in.
 */
public class HomeFragment extends BaseFragment {

    private TextView welcome;

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initTitle() {
        if (head_title != null)
            head_title.setText(getString(R.string.tab_item_home));
        if (head_back != null)
            head_back.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onResume, so welcome is set by the time onResume uses it.
        welcome = (TextView) view.findViewById(R.id.home_welcome);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserBean user = getApp().getUserBean();
        // The login bean, not the user bean, decides which greeting is shown.
        if (getApp().getLoginBean() == null) {
            welcome.setText(getString(R.string.home_welcome));
        } else {
            // When logged in, a user bean is expected here; a blank nickname falls back to the
            // phone number.
            String name = StringUtils.isBlank(user.getNickName()) ? user.getPhone() : user.getNickName();
            welcome.setText(getString(R.string.home_welcome_user, name));
        }
    }
}
