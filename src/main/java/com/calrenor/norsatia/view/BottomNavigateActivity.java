/*
 * Hosts a five-slot bottom navigation bar. initView builds a FragmentTabHost from parallel arrays
 * of labels, icons, selected icons and fragment classes, with the middle slot left as an invisible
 * placeholder and the addCustomer image taking its clicks. Tab clicks go through
 * CustomerTabClickListener, which gates slots 2 and up behind isContinueProcess and then calls
 * setTabbarIndex to restyle every tab and switch content. The add-customer button checks the
 * stored user's agent type and store status, then navigates or shows a dialog. Back presses either
 * go to a registered Handler or follow a press-twice-to-exit rule, and tabBarHandler shows or
 * hides the bar on request.
 */
package com.calrenor.norsatia.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.presentation.BottomNavigatePresenter;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.util.WebViewUtils;
import com.calrenor.norsatia.view.activity.ActivityManager;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.fragment.CustomerFragment;
import com.calrenor.norsatia.view.fragment.HomeFragment;
import com.calrenor.norsatia.view.fragment.PropertyFragment;
import com.calrenor.norsatia.view.fragment.UserFragment;
import com.calrenor.norsatia.view.interaction.BottomNavigateView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomNavigateActivity extends BaseActivity implements BottomNavigateView {

    @BindView(R.id.tabHost)
    FragmentTabHost tabHost;
    @BindView(R.id.addCustomer)
    public ImageView      addCustomer;
    @BindView(R.id.bottom_tab_layout)
    public View           tabLay;
    /**
     * Keyed by tab position 0..4 and filled in getTabView, so initView and setTabbarIndex can
     * restyle a tab's icon and label later.
     */
    private HashMap<Integer, ImageView> iconMap;
    private HashMap<Integer, TextView>  tabNameMap;
    /**
     * The initial 1 only survives when there is no launch intent, because initView otherwise reads
     * the defaultTab extra with a fallback of 0.
     */
    private int currentTab = 1;
    /**
     * Indexed by tab position and paired with tabItemSelectedIcon; slot 2 uses the same image in
     * both arrays.
     */
    private int[] tabItemIcon = { R.mipmap.ic_home, R.mipmap.ic_property, R.mipmap.add_customer,
            R.mipmap.ic_customer, R.mipmap.my_nickname };
    private int[] tabItemSelectedIcon = { R.mipmap.ic_home_selected,
            R.mipmap.ic_property_selected, R.mipmap.add_customer, R.mipmap.ic_customer_selected,
            R.mipmap.my_nickname_selected };
    private List<String>       tabItemText     = null;
    /**
     * Slot 2 passes a null fragment class to addTab, matching its placeholder tab view.
     */
    private Class[]            tabFragment     = { HomeFragment.class, PropertyFragment.class, null,
            CustomerFragment.class, UserFragment.class };
    protected boolean          freshFlag;
    BottomNavigatePresenter    presenter;
    /**
     * Handed to navigateToLogin when a gated tab is tapped while isContinueProcess fails.
     */
    private int                lastTabId       = 0;
    /**
     * While non-null, back presses are forwarded to it as message 1 instead of running the exit
     * logic.
     */
    private Handler            handler;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long               mExitTime;
    protected  WebViewUtils viewUtils ;

    @Override
    protected void initPresenter() {
        // The view is set before queryValidRemind runs, and the app-level sync flag makes that
        // query run at most once while the flag stays true.
        presenter = PresenterFactory.createPresenter(BottomNavigatePresenter.class);
        presenter.setNavigateView(this);
        if(isExecutable() && !getApp().isSyncRemind()){
            //同步后台消息提醒
            presenter.queryValidRemind();
            getApp().setSyncRemind(true);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bottom_navigate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            // Expected range is 0..4 because the maps filled below only hold those keys; lastTabId
            // is kept in step so a login redirect knows the start tab.
            currentTab = intent.getIntExtra("defaultTab", 0);
            lastTabId = currentTab;
        }
        iconMap = new HashMap<>();
        tabNameMap = new HashMap<>();
        tabItemText = new ArrayList<>();
        tabItemText.add(getString(R.string.tab_item_home));
        tabItemText.add(getString(R.string.tab_item_property));
        // 添加
        tabItemText.add("");
        tabItemText.add(getString(R.string.tab_item_customer));
        tabItemText.add(getString(R.string.tab_item_my));
        // setup must come before addTab; content fragments go into the R.id.tabContent container.
        tabHost.setup(mContext, getSupportFragmentManager(), R.id.tabContent);
        // 创建五个tab

        for (int i = 0; i < tabItemText.size(); i++) {
            buildTab(i);
        }
        tabHost.setCurrentTab(currentTab);
        // buildTab only set the plain icons, so the start tab's selected icon and colour are
        // applied here.
        iconMap.get(currentTab).setImageResource(tabItemSelectedIcon[currentTab]);
        tabNameMap.get(currentTab).setTextColor(getResources().getColor(R.color.theme_color));
        // These listeners replace the tab views' own click handling, so every tap goes through the
        // login gate and setTabbarIndex.
        tabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new CustomerTabClickListener(0));
        tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new CustomerTabClickListener(1));
        tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new CustomerTabClickListener(2));
        tabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new CustomerTabClickListener(3));
        tabHost.getTabWidget().getChildTabViewAt(4).setOnClickListener(new CustomerTabClickListener(4));
    }

    private void buildTab(int index) {
        // The label also serves as the tab tag, which onActivityResult uses to find the shown
        // fragment.
        TabHost.TabSpec spec = tabHost.newTabSpec(tabItemText.get(index))
                .setIndicator(getTabView(index));
        tabHost.addTab(spec, tabFragment[index], null);
        tabHost.getTabWidget().setDividerDrawable(null);
    }

    private View getTabView(int index) {
        // The view is inflated without a parent, and its icon and label are stored under the index
        // so later restyling can reach them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_layout, null);
        ImageView tabIcon = UIUtils.findView(view, R.id.tabIcon);
        TextView tabName = UIUtils.findView(view, R.id.tabName);
        tabIcon.setImageResource(tabItemIcon[index]);
        iconMap.put(index, tabIcon);
        tabNameMap.put(index, tabName);
        tabName.setText(tabItemText.get(index));
        // INVISIBLE rather than GONE, so slot 2 still takes its share of the bar's width.
        if (index == 2) {
            view.setBackgroundResource(R.color.white);
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @OnClick(R.id.addCustomer)
    void addCustomer() {
        // Nothing happens when isContinueProcess fails, or when the user bean or its agent type is
        // null.
        if (isContinueProcess()) {
            UserBean bean = getApp().getUserBean();
            if (bean != null && bean.getAgentType() != null) {
                if (bean.getAgentType() != 1) {
                    //非门店
                    navigator.navigateToAddCustomerActivity(mContext, true);
                } else {
                    //是门店，判断门店审核状态
                    if(bean.getStatus()==2){
                        //未审核或不通过
                        NorsatiaDailog confirmDialog = NorsatiaDailog.newInstance(false,
                                getString(R.string.dialog_warm_tip),
                                getString(R.string.improve_person_door_body_audit),
                                getString(R.string.dialog_know_btn),
                                false,
                                "");
                        // No button listener is set on this dialog, unlike the attach-store dialog
                        // below.
                        VdsAgent.showDialogFragment(confirmDialog, getSupportFragmentManager(), "store_audit");
                    }else if(bean.getStatus() == 3){
                        //门店审核通过,跳转到添加客户页面
                        navigator.navigateToAddCustomerActivity(mContext, true);
                    }else{
                        // Any other status, such as 0 or 1, leads here; the dialog has a cancel
                        // button, and confirming opens the attach-store screen.
                        NorsatiaDailog confirmDialog = NorsatiaDailog.newInstance(false,
                                getString(R.string.dialog_reg_role_title),
                                getString(R.string.improve_person_door_body),
                                getString(R.string.improve_person_door_btn),
                                true,
                                getString(R.string.dialog_btn_cancel));
                        confirmDialog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
                            @Override
                            public void OnBtnClickCallback(View v) {
                                navigator.navigateToAttachStoreActivity(mContext);
                            }
                        });
                        VdsAgent.showDialogFragment(confirmDialog, getSupportFragmentManager(), "attach_store");
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so the default back behaviour never runs
        // for it.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            } else {
                // For example, a press at 10000 ms with mExitTime 0 shows the toast and records
                // 10000; a press at 11500 is 1500 ms later, not over 2000, so the app exits; a
                // press at 12500 instead would show the toast again.
                if (System.currentTimeMillis() - mExitTime > 2000L) {
                    UIUtils.showToast(mContext, getString(R.string.exit_app));
                    mExitTime = System.currentTimeMillis();
                } else {
                    ActivityManager.getInstance().AppExit();
                }
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Passing null restores the press-twice exit in onKeyDown.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private class CustomerTabClickListener implements View.OnClickListener {

        int index;

        public CustomerTabClickListener(int index) {
            this.index = index;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Tabs 0 and 1 are always reachable; slots 2 to 4 need isContinueProcess, otherwise
            // the login screen opens and the selected tab stays as it was.
            if (index >= 2) {
                if (!isContinueProcess()) {
                    navigator.navigateToLogin(BottomNavigateActivity.this.mContext, true, lastTabId);
                    return;
                }
            }
            setTabbarIndex(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive at the activity first and are passed on to the current tab's fragment,
        // found by the tag set in buildTab; they are skipped when no such fragment exists.
        Fragment f = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setTabbarIndex(int index) {
        // Every tab is restyled, not just the old and new ones, so no earlier highlight can
        // remain; index must be 0..4 for the map lookups to succeed.
        for (int i = 0; i <= 4; i++) {
            if (index == i) {
                iconMap.get(i).setImageResource(tabItemSelectedIcon[i]);
                tabNameMap.get(i).setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                iconMap.get(i).setImageResource(tabItemIcon[i]);
                tabNameMap.get(i).setTextColor(getResources().getColor(R.color.default_nine_gray_color));
            }
        }
        lastTabId = index;
        tabHost.setCurrentTab(index);
    }

    // 0: 显示底部栏, 1: 隐藏底部栏
    public Handler tabBarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case acts only when the bar is in the opposite state, so repeated messages
            // change nothing; addCustomer is toggled along with tabLay because it is a separate
            // view, and other what values are ignored.
            switch (msg.what) {
                case 0:
                    if (tabLay != null && tabLay.getVisibility() == View.GONE) {
                        tabLay.setVisibility(View.VISIBLE);
                        addCustomer.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (tabLay != null && tabLay.getVisibility() == View.VISIBLE) {
                        tabLay.setVisibility(View.GONE);
                        addCustomer.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    public void setViewUtils(WebViewUtils webViewUtils) {
        this.viewUtils = webViewUtils;
    }
}
