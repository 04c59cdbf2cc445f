package com.calrenor.norsatia.view.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.SignBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.dialog.NorsatiaInputDailog;
import com.calrenor.norsatia.manager.BaseManagerListener;
import com.calrenor.norsatia.manager.UserManager;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.UserPresent;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.interaction.user.UserView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * 我的模块
 */
public class UserFragment extends BaseFragment implements UserView {
    // 我的头像
    @BindView(R.id.my_photo_img)
    SimpleDraweeView myPhoto;
    /**
     * Friend row container, hidden for store agents in door().
     */
    @BindView(R.id.my_friend_root_layout)
    View friendLay;
    // UserBean
    UserBean bean;
    // 昵称
    @BindView(R.id.user_name)
    TextView name;
    // 手机号
    @BindView(R.id.user_phone)
    TextView phone;
    // 地址
    @BindView(R.id.user_address)
    TextView address;

    // 签到
    @BindView(R.id.my_sign)
    TextView sign;
    // 签到按钮
    @BindView(R.id.my_sign_btn)
    TextView signBtn;
    // 钱包布局
    @BindView(R.id.my_wallet_layout)
    View walletLay;
    /**
     * Hidden together with walletLay when the wallet module is disabled.
     */
    @BindView(R.id.my_money_layout)
    View moneyLay;
    // 版权信息
    @BindView(R.id.user_copy_right)
    TextView copyRight;
    // 通钱View
    @BindView(R.id.my_tongqian)
    TextView tongqian;
    // 通元宝View
    @BindView(R.id.my_yuanbao)
    TextView yuanbao;
    // 银行卡
    @BindView(R.id.my_bank)
    TextView bank;
    // 宿主Activity
    BottomNavigateActivity bottomNavigateActivity;
    // User Present
    UserPresent present;
    /**
     * Last sign state passed in through setSign or signWrite.
     */
    SignBean signBean;
    // 放大缩小动画
    Animation toBig;
    /**
     * Both animations are loaded only when setSign receives an unsigned state; the click listener
     * installed there reads them.
     */
    Animation toSmall;
    /**
     * 我的收入
     */
    @BindView(R.id.my_income_layout)
    View income;
    /**
     * Filled in initView with V followed by the package versionName.
     */
    @BindView(R.id.app_sys_version)
    TextView appVersion;
    /**
     * 签到布局
     */
    @BindView(R.id.ll_my_sign)
    View signView;
    /**
     * Clickable row that opens the exchange page through toTongqian.
     */
    @BindView(R.id.my_tongqian_layout)
    View tongqianView;

    /**
     * 请求读取通讯录权限的Code
     */
    private final int CONTACT_PERMISSION_REQUEST_CODE = 1101;


    /**
     * A no-argument Handler uses the Looper of the thread that creates the fragment; the sign
     * click posts what 1 to it with a 600 ms delay.
     */
    Handler userHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only message 1 is used; any other code is ignored.
                case 1: // 禁用签到按钮
                    disSign();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public int getLayout() {
        return R.layout.fragment_user_layout;
    }

    @Override
    public void initTitle() {
        // head_title and head_back are declared outside this class and may be null, so each is
        // checked before use; the back arrow is hidden on this screen.
        if (head_title != null)
            head_title.setText(getString(R.string.my_user_title));
        if (head_back != null)
            head_back.setVisibility(View.GONE);

    }


    @Override
    public void initView() {
        // With the wallet module off, the wallet and money rows are hidden and the income row is
        // shown in their place.
        if (!BuildUtils.isEnabledWallet(getContext())) {    //关闭钱包模块,修改签到布局
            walletLay.setVisibility(View.GONE);
            moneyLay.setVisibility(View.GONE);
            income.setVisibility(View.VISIBLE);
        }
        if (!BuildUtils.isEnabledSign(getContext())) {  //关闭签到
            signView.setVisibility(View.GONE);
        }

        Uri uri = Uri.parse("res:///" + R.mipmap.default_avatar);
        myPhoto.setImageURI(uri);

        // updateUserInfo runs before the presenter is created; it reads only the application's
        // UserBean and does not touch present.
        updateUserInfo();

        // The presenter gets its view and context here, before onResume calls getUserInfo and
        // readSign on it.
        present = PresenterFactory.createPresenter(UserPresent.class);
        present.setUserView(this);
        present.setpContext(getContext());
        // Copyright
        String cr = getString(R.string.app_copyright);
        if (getApp() != null && getApp().getLoginBean() != null && !StringUtils.isBlank(getApp().getLoginBean().getVersionCopyRight())) {
            cr = getApp().getLoginBean().getVersionCopyRight();
        }
        copyRight.setText(cr);

        // App Version
        try {
            // Flag 0 asks for no extra package details, since only versionName is needed; a
            // NameNotFoundException is only logged and the text keeps its layout value.
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            appVersion.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(">>>>获取系统版本出错：" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity fa = getActivity();
        // 设置头像
        String imgUrl = getApp().getUserBean().getHeadImg();
        if (!StringUtils.isBlank(imgUrl)) {
            Uri uri = Uri.parse(imgUrl);
            myPhoto.setImageURI(uri);
        }
        // The host is cached only when it is a BottomNavigateActivity; the checks below read the
        // cached value.
        if (fa instanceof BottomNavigateActivity) {
            bottomNavigateActivity = (BottomNavigateActivity) fa;
        }
        // When the host reports it cannot execute, the phone line is replaced by a red prompt to
        // log in.
        if (!bottomNavigateActivity.isExecutable()) {
            phone.setText(getString(R.string.my_user_click_to_login));
            phone.setTextColor(getResources().getColor(R.color.red));
        }

        // Both presenter calls run only when present exists and the host can execute.
        if (present != null && bottomNavigateActivity != null && bottomNavigateActivity.isExecutable()) {
            present.getUserInfo();
            present.readSign();
        }

    }

    /**
     * 准会员
     */
    private void member() {
        // Reads the bean field set by updateUserInfo and shows the invite tip, a space, then the
        // invite code.
        address.setText(getString(R.string.my_user_invite_tip) + " " + bean.getInviteCode());
    }

    /**
     * 门店会员
     */
    private void door() {
        // The address line shows the store name only for status 3 and is emptied for any other
        // status.
        friendLay.setVisibility(View.GONE);
        // 只显示店名
        if (bean.getStatus() == 3) {
            address.setText(bean.getStoreName());
        } else {
            address.setText("");
        }
    }

    /*******************************监听Start******************************************************************************/
    @OnClick({R.id.my_user_layout, R.id.my_user_arrow})
    void toAccount() {
        // isContinueProcess gates navigation; the bean field from updateUserInfo is passed to the
        // account screen.
        if (bottomNavigateActivity != null && bottomNavigateActivity.isContinueProcess()) {
            navigator.navigateToMyAccountActivity(getActivity(), bean);
        }
    }

    // 签到
    @OnClick(R.id.my_sign)
    void toSign() {
        navigator.navigateToSignActivity(getActivity());
    }

    // 进入钱包
    @OnClick(R.id.my_wallet_layout)
    void toWallet() {
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_WALLET);
    }

    // 邀请
    @OnClick(R.id.my_invite_layout)
    void toShare(View view) {
        // present is created in initView, so this relies on initView having run; the invite code
        // comes from the bean field.
        present.inviteShare(view, bean.getInviteCode());
    }

    // 通钱兑换
    @OnClick(R.id.my_tongqian_layout)
    void toTongqian() {
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_EXCHANGE);
    }

    // 通元宝
    @OnClick(R.id.my_yuanbao_layout)
    void toYuanbao() {
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_WALLET_ACER);
    }

    // 银行卡
    @OnClick(R.id.my_bank_layout)
    void bank() {
        // Reads the application's current UserBean, shadowing the field. Auth status 1 shows an
        // under-review notice, any status other than 1 or 2 offers real-name verification, and
        // only status 2 asks for the login password.
        UserBean bean = getApp().getUserBean();
        if (bean.getAuthStatus() == 1) { // 实名认证审核中
            NorsatiaDailog dailog = NorsatiaDailog.newInstance(getString(R.string.improve_person_realname_body_audit), getString(R.string.dialog_know_btn));
            VdsAgent.showDialogFragment(dailog, getSupportFragmentManager(), "real_audit");

        } else if (bean.getAuthStatus() != 2) { // 未实名认证
            NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, getString(R.string.my_account_not_allow_bank_title),
                    getString(R.string.my_account_not_allow_bank),
                    getString(R.string.my_account_real_name_tip),
                    true, getString(R.string.dialog_btn_cancel));
            // The dialog's button listener opens the real-name web page.
            dailog.setOnBtnClickListener((View v) ->
                    navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_REAL_NAME));
            VdsAgent.showDialogFragment(dailog, getSupportFragmentManager(), "dialog_bank");

        } else { //校验登录密码
            NorsatiaInputDailog inputDailog = NorsatiaInputDailog.newInstance(
                    false, getContext().getString(R.string.dialog_change_pwd_title),
                    getContext().getString(R.string.dialog_change_pwd_content), getContext().getString(R.string.dialog_btn_ok),
                    true, getContext().getString(R.string.dialog_btn_cancel), getContext().getString(R.string.dialog_change_pwd_input_tip));
            inputDailog.setHiddenDis(true);
            inputDailog.setOnBtnClickListener((v, input) -> {
                // An empty entry only shows a toast; no validation request is made.
                if (UIUtils.isViewTextEmpty(input)) {
                    UIUtils.showToast(getContext(), getContext().getString(R.string.login_enter_pwd_tip));
                } else {
                    // The typed password is checked through UserManager, and the callback picks
                    // the next page.
                    UserManager.getInstance().validatePassword(UIUtils.getViewText(input), new BaseManagerListener() {
                        @Override
                        public void onSuccess(String json) {
                            inputDailog.dismiss();
                            // The bank TextView holds the card count written by updateUserInfo:
                            // blank or "0" opens MY_UNBIND_BANK, while any other text, such as
                            // "2", opens MY_BAND_BANK.
                            String num = UIUtils.getViewText(bank);
                            if (StringUtils.isBlank(num) || "0".equals(num)) {
                                navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_UNBIND_BANK);
                            } else {
                                navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_BAND_BANK);
                            }

                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            // On failure the dialog is not dismissed here; the manager's error
                            // text is shown as a toast.
                            VdsAgent.showToast(Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT));
                        }
                    });
                }
            });
            VdsAgent.showDialogFragment(inputDailog, getSupportFragmentManager(), "dialog_changepwd");
        }
    }

    // 收入明细
    @OnClick(R.id.my_income_layout)
    void income() {
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_INCOME_DETAIL);
    }

    // 我的排名
    @OnClick(R.id.my_ranking_layout)
    void toRanking() {
        // Agent type 1 with status 2 shows a review notice, type 1 with any status other than 2 or
        // 3 offers to attach a store, and type 1 with status 3 or any other agent type goes
        // straight to rank().
        UserBean bean = getApp().getUserBean();
        // getAgentType returns an Integer, so the null check comes before the comparison unboxes
        // it.
        if (bean.getAgentType() != null && bean.getAgentType() == 1) {// 只有门店代理才会显示加盟门店
            NorsatiaDailog dailog;
            if (bean.getStatus() == 2) { // 门店代理商 待审核状态
                dailog = NorsatiaDailog.newInstance(false, getString(R.string.dialog_warm_tip),
                        getString(R.string.improve_person_door_body_audit), getString(R.string.dialog_know_btn), false, "");
                // Dialogs are shown only while the fragment is attached to an activity.
                if (null != getActivity()) {
                    VdsAgent.showDialogFragment(dailog, getActivity().getSupportFragmentManager(), "store_audit");
                }
            } else if (bean.getStatus() != 3) {
                dailog = NorsatiaDailog.newInstance(false, getString(R.string.dialog_warm_tip),
                        getString(R.string.improve_person_door_body),
                        getString(R.string.improve_person_door_btn), true, getString(R.string.dialog_btn_cancel));
                dailog.setOnBtnClickListener((View v) -> navigator.navigateToAttachStoreActivity(getContext()));
                if (null != getActivity()) {
                    VdsAgent.showDialogFragment(dailog, getActivity().getSupportFragmentManager(), "attach_store");
                }
            } else {
                rank();
            }
        } else {
            rank();
        }
    }

    /**
     * Picks the page from the bean field rather than the fresh UserBean read in toRanking: agent
     * type 2 gets MY_MEMBER_RANKING, and a null bean or another non-null type keeps
     * MY_DOOR_RANKING.
     */
    void rank() {
        String url = HttpConfig.Html5.MY_DOOR_RANKING;
        if (bean != null && bean.getAgentType() == 2) {
            url = HttpConfig.Html5.MY_MEMBER_RANKING;
        }
        navigator.navigateToWebViewActivity(getContext(), url);
    }


    // 统计
    @OnClick(R.id.my_statistics_layout)
    void toStatistics() {
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_STATISTICS);
    }

    // 我的资产
    @OnClick(R.id.my_property_layout)
    void toProperty() {
        navigator.navigateToWebViewActivity(getContext(), HttpConfig.Html5.MY_FAVORITE_PROPERTY);
    }

    // 常见问题
    @OnClick(R.id.my_faq_layout)
    void toFaq() {
        // The locale is read on every click, so a language change applies at once; only the
        // language code zh selects MY_FAQ_ZH, whatever the region.
        String lan = Locale.getDefault().getLanguage();
        String h5url = HttpConfig.Html5.MY_FAQ;
        if ("zh".equals(lan)) {
            h5url = HttpConfig.Html5.MY_FAQ_ZH;
        }
        navigator.navigateToWebViewActivity(getContext(), h5url);
    }

    // 我的好友
    @OnClick(R.id.my_friend_layout)
    void toFriends() {
        navigator.navigateToMyFriendsActivity(getContext());
    }

    // 邀请更多好友
    @OnClick(R.id.user_invite_more)
    void toInvite(View view) {
        present.inviteShare(view, bean.getInviteCode());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for CONTACT_PERMISSION_REQUEST_CODE are handled here; other codes get just
        // the base handling.
        if (requestCode == CONTACT_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as a denial.
            boolean contactsAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (contactsAccepted) {
                //用户允许手机读取通讯录
                SharedPreferenceUtil.getInstance(getContext()).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
                // The grant is first recorded in shared preferences, then the contact invite
                // screen opens.
                navigator.navigateToInviteContactActivity(getContext());
            } else {
                //用户拒绝授予手机读取通讯录的权限
                LogUtil.i(">>>>用户取消查看联系人的权限！！！");
            }
        }
    }

    // 设置
    @OnClick({R.id.my_set_layout, R.id.my_set_arrow})
    void set() {
        navigator.navigateToSetActivity(getContext());
    }

    /*******************************实体数据实现Start******************************************************************************/
    @Override
    public void updateUserInfo() {
        // Does nothing when the application or its UserBean is null. Agent type 1 applies door(),
        // type 2 applies member(), and a null or other type leaves the address and friend row
        // unchanged.
        NorsatiaApplication app = getApp();
        if (app != null) {
            bean = app.getUserBean();
            if (bean != null) {
                Integer agentType = bean.getAgentType();
                if (agentType != null) {
                    if (agentType == 1) {// 门店代理商
                        this.door();
                    } else if (agentType == 2) { // 准会员
                        this.member();
                    }
                }
                // 头像
                if (!StringUtils.isBlank(bean.getHeadImg())) {
                    myPhoto.setImageURI(Uri.parse(bean.getHeadImg()));
                }
                // 设置昵称
                name.setText("" + bean.getNickName());
                // 电话号码
                phone.setText("+" + getApp().getUserBean().getCountryCode() + " " + bean.getPhone());
                // The card count written into bank here is read back as text in bank() to choose
                // the card page.
                tongqian.setText("" + bean.getStraw());
                yuanbao.setText("" + bean.getGrain());
                bank.setText("" + bean.getBankCards());
            }
        }

    }

    @Override
    public void setSign(SignBean signBean) {
        // A null result is ignored and the current button state is kept.
        if (signBean == null) return;
        this.signBean = signBean;
        int tq = 0;
        // days selects the matching day reward: days 3 shows "+" followed by getDay3(), and a
        // value outside 1 to 7 leaves tq at 0, so the label reads +0.
        switch (signBean.getDays()) {
            case 1:
                tq = signBean.getDay1();
                break;
            case 2:
                tq = signBean.getDay2();
                break;
            case 3:
                tq = signBean.getDay3();
                break;
            case 4:
                tq = signBean.getDay4();
                break;
            case 5:
                tq = signBean.getDay5();
                break;
            case 6:
                tq = signBean.getDay6();
                break;
            case 7:
                tq = signBean.getDay7();
                break;
            default:
                break;
        }
        // The reward is capped so the label shows at most three digits: 1500 is displayed as +999.
        if (tq > 999) {
            tq = 999;
        }
        signBtn.setText("+" + tq);
        // A true isFlag disables the button at once; otherwise a listener is installed that
        // animates, schedules disSign and calls writeSign.
        if (signBean.isFlag()) {
            disSign();
            signBtn.setClickable(false);
        } else {
            Context context = getContext();
            // getContext returns null once the fragment is detached, so the application's global
            // context is used to load the animations instead.
            if (context == null) {
                context = NorsatiaApplication.getGlobalContext();
            }
            // 取得动画
            toSmall = AnimationUtils.loadAnimation(context, R.anim.sign_scale_to_small);
            toBig = AnimationUtils.loadAnimation(context, R.anim.sign_scale_to_big);
            signBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // 按钮动画
                    signBtn.startAnimation(toSmall);
                    // toBig starts after toSmall's duration, so the two scales play back to back.
                    view.postDelayed(() -> view.startAnimation(toBig), toSmall.getDuration());
                    // 通知在600毫秒后切换失效按钮

                    userHandler.sendEmptyMessageDelayed(1, 600);
                    // The sign request is sent right away, without waiting for the delayed
                    // disable.
                    present.writeSign();
                }
            });
        }
    }

    @Override
    public void signWrite(SignBean signBean) {
        // Both balances are updated from the sign response before setSign runs again, which
        // redraws the button and disables it when isFlag is set.
        this.signBean = signBean;
        tongqian.setText("" + signBean.getStraw());
        yuanbao.setText("" + signBean.getGrain());
        setSign(signBean);
    }
    /*******************************实体数据实现End******************************************************************************/

    /*******************************方法Start******************************************************************************/
    void disSign() {
        // Applies the disabled background and gray text and turns off clicks; it is reached from
        // setSign and from userHandler message 1.
        signBtn.setBackgroundResource(R.drawable.my_sign_disable_bg);
        signBtn.setTextColor(getResources().getColor(R.color.default_six_gray_color));
        signBtn.setClickable(false);
    }
    /*******************************方法End******************************************************************************/
}
