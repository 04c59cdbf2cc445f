/*
 * Shows one list row per referred friend: avatar, name, phone with country code, trade count,
 * direct and total profit with a currency unit, and number of downline friends. getView reuses
 * rows through a ViewHolder, falls back to defaults for missing avatar, name and country code, and
 * picks English or Chinese labels and the currency position by BuildUtils.isAbroad. Tapping the
 * call icon hands the formatted phone number to the OnCallListener set through setOnCallListener,
 * if one is set.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.FriendsBean;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyFriendsAdapter extends WlBaseAdapter<FriendsBean> {

    /**
     * May stay null; call taps are then ignored.
     */
    private MyFriendsAdapter.OnCallListener onCallListener;

    public MyFriendsAdapter() {
    }

    public MyFriendsAdapter(Context context) {
        super(context);
    }

    public void setOnCallListener(MyFriendsAdapter.OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolder as its tag, so the view lookups
        // happen only once per inflated row.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_friends_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FriendsBean bean = getItem(position);
        Uri uri;
        if (!StringUtils.isBlank(bean.getHeadImg())) {
            uri = Uri.parse(bean.getHeadImg());
        } else {
            uri = Uri.parse("res:///" + R.mipmap.default_avatar);
        }
        holder.friendImg.setImageURI(uri);

        // A blank real name falls back to the nickname.
        String name = bean.getName();
        if (StringUtils.isBlank(name)) {
            name = bean.getNickName();
        }
        holder.friendName.setText(name);
        // The default code is written into the bean itself, so the click handler below dials the
        // same number the row shows.
        if (StringUtils.isBlank(bean.getCountryCode())) {
            bean.setCountryCode("60");
        }
        holder.friendPhone.setText("+" + bean.getCountryCode() + bean.getPhone());
        
        // The resource unit is only a fallback; inside a BaseActivity the logged-in user's
        // currency type replaces it.
        String unit = mContext.getString(R.string.my_friends_income_unit);
        if(mContext instanceof BaseActivity) {
            unit = ((BaseActivity)mContext).getApp().getLoginBean().getCurrencyType();
        }
        // Abroad builds put the unit before the amount (unit "X", profit 12 gives "X 12"); other
        // builds put it after ("12 X") and use fixed Chinese labels.
        if(BuildUtils.isAbroad(mContext)) {
            holder.friendIncomeNumPrefix.setText("");
            holder.friendIncomeNumSuffix.setText("Transactions");
            holder.myIncome.setText(unit + " " + bean.getDirectProfit());
            holder.offlineIncome.setText(unit + " " + bean.getTotalProfit());
        }else {
            holder.friendIncomeNumPrefix.setText("成交");
            holder.friendIncomeNumSuffix.setText("笔");
            holder.myIncome.setText(bean.getDirectProfit() + " " + unit);
            holder.offlineIncome.setText(bean.getTotalProfit() + " " + unit);
        }
        // Concatenating with "" makes setText receive a String; an int argument would be taken as
        // a string resource id.
        holder.incomeNum.setText(bean.getRenGouNum() + "");

        holder.offlineCount.setText(bean.getFriends() + mContext.getString(R.string.my_friends_num_unit));
        // A new listener is set on every bind so it captures this position's bean rather than the
        // one the recycled row showed before.
        holder.callPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != onCallListener) {
                    onCallListener.onCall("+" + bean.getCountryCode() + bean.getPhone());
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.my_friend_img)
        SimpleDraweeView friendImg;
        @BindView(R.id.friend_name)
        TextView friendName;
        @BindView(R.id.friend_phone)
        TextView friendPhone;
        @BindView(R.id.friend_income_num_prefix)
        TextView friendIncomeNumPrefix;
        @BindView(R.id.friend_income_num)
        TextView incomeNum;//成交数量
        @BindView(R.id.friend_income_num_suffix)
        TextView friendIncomeNumSuffix;

        @BindView(R.id.my_friends_my_income)
        TextView myIncome;
        @BindView(R.id.my_friends_offline_income)
        TextView offlineIncome;
        @BindView(R.id.my_friend_call_phone)
        ImageView callPhone;
        @BindView(R.id.my_friends_offline_count)
        TextView offlineCount;//下线数量

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCallListener {
        void onCall(String phoneNumber);
    }
}
