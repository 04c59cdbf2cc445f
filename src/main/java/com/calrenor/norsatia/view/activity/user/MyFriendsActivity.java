/*
 * Loads the user's friend list from the back end into a MyFriendsAdapter and turns the adapter's
 * call callback into a dial intent. initView builds and assigns the adapter before
 * super.initView() so the list receives it. initPresenter shows the progress bar until the reply,
 * then fills the list or shows the server message.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.MyFriendsAdapter;
import com.calrenor.norsatia.bean.FriendsBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseListActivity;

/**
 * The user's friends (users registered with the user's invite code); the call icon dials.
 */
public class MyFriendsActivity extends BaseListActivity {

    @Override
    public void initTitle() {
        super.initTitle();
        if (head_title != null) head_title.setText(getString(R.string.my_friends));
    }

    @Override
    public void initView() {
        MyFriendsAdapter friends = new MyFriendsAdapter(mContext);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        friends.setOnCallListener(phone -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        adapter = friends;
        super.initView();
        TextView empty = (TextView) findViewById(R.id.empty_view);
        if (empty != null) {
            empty.setText(getString(R.string.home_friends_empty));
        }
    }

    @Override
    protected void initPresenter() {
        showLoading();
        HttpUtils.exec("/user/v1/friends", ObjectUtil.newHashMap(), result -> {
            hideLoading();
            if (result.getStatus() == 200) {
                adapter.refreshItems(JSON.parseArray(result.getData(), FriendsBean.class));
            } else {
                UIUtils.showToast(mContext, result.getMsg());
            }
        });
    }
}
