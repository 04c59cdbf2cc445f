/*
 * Lets the user pick a broker company and store and then submit or cancel an attach request, with
 * the screen shaped by the user's audit status. initView reads the user from the application,
 * pre-fills the company and store, and sets the button text, status badge and arrow visibility
 * from that status. Picks come back through onActivityResult, and the store field's text decides
 * whether the apply button is enabled. apply() either cancels, reopens editing or saves through
 * the presenter, which reports back through back(). Statuses 2, 3 and 6 lock the selection: the
 * arrows hide and both navigation handlers return early.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.bean.StoreBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.AttachStorePresenter;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.AttachStoreView;

import java.io.Serializable;

public class AttachStoreActivity extends BaseActivity implements AttachStoreView {

    @BindView(R.id.attach_store_company)
    TextView storeCompany;
    @BindView(R.id.attach_store)
    TextView store;
    @BindView(R.id.apply_attach_btn)
    Button applyBtn;
    AttachStorePresenter presenter;
    UserBean bean;
    @BindView(R.id.audit_state)
    TextView auditView;
    /**
     * Set from the user in initView or from the company picker. toBrokerDoor needs its id to open
     * the store list.
     */
    CompanyBean companyBean;
    /**
     * Set from the user or from the store picker, and cleared when a different company is chosen.
     * It is passed unchanged to saveApply.
     */
    StoreBean storeBean;
    /**
     * Status 2 shows the audit badge, 3 the pass badge and 6 the not-pass badge. The value stays 0
     * until initView copies it from the user.
     */
    int auditStatus = 0;
    @BindView(R.id.attach_arrow_company)
    ImageView comArrow;
    @BindView(R.id.attach_door_arrow)
    ImageView storeArrow;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(AttachStorePresenter.class);
        presenter.setStoreView(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_attach_store;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.attach_store_title));
    }

    @Override
    public void initView() {
        super.initView();
        String btnText = "";
        bean = getApp().getUserBean();
        // With no user, or with status 5, everything below is skipped. auditStatus then stays 0,
        // so both pickers remain open and the arrows keep their layout defaults.
        if (bean != null && bean.getStatus() != 5) {
            LogUtil.i(">>>>>>>>>>>>>" + bean.toString());
            // Both names must be present to pre-fill. Setting the store text fires change() once
            // the watcher is attached, and change() enables the button for a non-blank name.
            if (!StringUtils.isBlank(bean.getFirmName()) && !StringUtils.isBlank(bean.getStoreName())) {
                companyBean = new CompanyBean();
                companyBean.setId(bean.getFirmId());
                companyBean.setName(bean.getFirmName());
                storeCompany.setText(companyBean.getName());
                storeBean = new StoreBean();
                storeBean.setId(bean.getStoreId());
                storeBean.setName(bean.getStoreName());
                store.setText(storeBean.getName());
            }
            auditStatus = bean.getStatus();
            // A status not listed here leaves btnText empty, so the setText below clears the
            // button label.
            switch (auditStatus) {
                case 1:
                case 5:
                    btnText = getString(R.string.attach_store_confirm_btn);
                    break;
                case 2:
                    btnText = getString(R.string.attach_store_cancel_btn);
                    changeStateDis(getString(R.string.attach_store_audit), R.color.attach_audit_color, R.drawable.audit_status);
                    // The button is enabled here whatever the store text is, because with status 2
                    // apply() cancels the request instead of submitting it.
                    applyBtn.setBackgroundResource(R.drawable.btn_enable_background);
                    applyBtn.setEnabled(true);
                    break;
                case 3:
                    btnText = getString(R.string.attach_store_over);
                    changeStateDis(getString(R.string.attach_store_audit_pass), R.color.attach_audit_pass_color, R.drawable.audit_pass_status);
                    // Status 3 hides the button, although btnText is still set on the hidden view.
                    applyBtn.setVisibility(View.GONE);
                    break;
                case 4:
                    btnText = getString(R.string.attach_store_cancel_audit);
                    break;
                case 6:
                    btnText = getString(R.string.attach_store_remod);
                    changeStateDis(getString(R.string.attach_store_audit_not_pass), R.color.attach_audit_not_pass_color, R.drawable.audit_not_pass_status);
                    applyBtn.setBackgroundResource(R.drawable.btn_enable_background);
                    applyBtn.setEnabled(true);
                    break;
            }
            disarrow(auditStatus);
            applyBtn.setText(btnText);
        }
    }

    /**
     * color is a color resource id that is resolved here; bg is a drawable resource id used as the
     * badge background.
     */
    void changeStateDis(String state, int color, int bg) {
        auditView.setText(state);
        auditView.setTextColor(getResources().getColor(color));
        auditView.setBackgroundResource(bg);
        auditView.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.attach_store_company_layout)
        //选经纪品牌
    void toBrokerCompany() {
        // These locked statuses are the same ones that disarrow hides the arrows for, so a hidden
        // arrow always goes with a refused tap.
        if (auditStatus == 3 || auditStatus == 6 || auditStatus == 2) {
            return;
        }
        navigator.navigateToBrokerCompanyActivity(mContext);
    }

    @OnClick({R.id.attach_store_door_layout, R.id.attach_door_arrow})
        //选门店
    void toBrokerDoor() {
        if (auditStatus == 3 || auditStatus == 6 || auditStatus == 2) {
            return;
        }
        // The store list needs a company id, so the user is asked to pick a company first.
        if (UIUtils.isViewTextEmpty(storeCompany) || companyBean == null) {
            UIUtils.showToast(mContext, getString(R.string.broker_company_select_tip));
            return;
        }
        navigator.navigateToBrokerDoorActivity(mContext, companyBean.getId());
    }

    @OnTextChanged(value = R.id.attach_store, callback = OnTextChanged.Callback.TEXT_CHANGED)
        //控制button状态
    void change(Editable editable) {
        // Only blank versus non-blank matters: "  " disables the button and "x" enables it.
        String tmp = editable.toString();
        if (!StringUtils.isBlank(tmp)) {
            applyBtn.setBackgroundResource(R.drawable.btn_enable_background);
            applyBtn.setEnabled(true);
        } else {
            applyBtn.setBackgroundResource(R.drawable.btn_disable_background);
            applyBtn.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_COMPANY:
                    if (data != null) {
                        Serializable ser = data.getSerializableExtra("companyBean");
                        if (ser instanceof CompanyBean) {
                            companyBean = (CompanyBean) ser;
                            String tmp = UIUtils.getViewText(storeCompany);
                            // Only a different company name resets the store. Picking A again
                            // keeps the store. Switching from A to B shows B, drops storeBean and
                            // clears the store text, which through change() disables the button.
                            // The clear is skipped while the store field shows the door hint text.
                            if (StringUtils.isBlank(tmp) || !companyBean.getName().equals(tmp)) {
                                storeCompany.setText(companyBean.getName());
                                storeBean = null;
                                if (!UIUtils.getViewText(store).equals(getString(R.string.attach_door_tip))) {
                                    store.setText("");
                                }
                            }
                        }
                    }
                    break;
                case Navigator.REQUEST_STORE:
                    if (data != null) {
                        Serializable ser = data.getSerializableExtra("storeBean");
                        if (ser instanceof StoreBean) {
                            storeBean = (StoreBean) ser;
                            store.setText(storeBean.getName());
                        }
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.apply_attach_btn)
        //确定 | 取消申请,确认已审核
    void apply() {
        // Status 2 cancels through the presenter. Status 6 switches locally to 1, which unlocks
        // the pickers and hides the badge without calling the presenter. Any other status submits
        // the current company and store.
        if (auditStatus == 2) {
            presenter.cancelApply();
        } else if (auditStatus == 6) {
            auditStatus = 1;
            disarrow(auditStatus);
            applyBtn.setText(getString(R.string.attach_store_ok_btn));
            auditView.setVisibility(View.GONE);
        } else {
            presenter.saveApply(companyBean, storeBean);
        }
    }

    @Override
    public void back(String status) {
        // Passes the presenter's status string back to the caller under "status" with RESULT_OK,
        // then closes the screen.
        Intent intent = new Intent();
        intent.putExtra("status", status);
        setResult(RESULT_OK, intent);
        finish();
    }


    void disarrow(int status) {
        // Example: status 6 hides both arrows; after apply() changes it to 1, both arrows show
        // again.
        if (3 == status || 2 == status || 6 == status) {
            comArrow.setVisibility(View.GONE);
            storeArrow.setVisibility(View.GONE);
        } else {
            comArrow.setVisibility(View.VISIBLE);
            storeArrow.setVisibility(View.VISIBLE);

        }

    }
}
