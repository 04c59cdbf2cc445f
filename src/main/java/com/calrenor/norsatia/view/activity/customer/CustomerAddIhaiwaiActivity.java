/*
 * Lets an agent enter a new customer (name, phone with country code, sex, remark) and report it
 * through IhaiwaiManager. checkSave enables the save button only while both name and phone have
 * text. save first fetches the agent's details over HTTP, then builds an IhaiwaiCustomer from the
 * views, the agent id, the stored operator code and the intent's "projectId", and finishes the
 * activity on success. The country code comes from ChooseCountryCodeDialog. Name and phone can be
 * filled from the contact picker, which is reached through a permission request on Android M and
 * later or a stored consent flag on older versions; its results arrive in onActivityResult.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.dialog.ChooseCountryCodeDialog;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.manager.BaseManager;
import com.calrenor.norsatia.manager.IhaiwaiManager;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;

import java.util.Map;

public class CustomerAddIhaiwaiActivity extends BaseActivity {
    /**
     * Request code that ties requestPermissions in chooseContact to the matching branch in
     * onRequestPermissionsResult.
     */
    private final int CONTACT_PERMISSION_REQUEST_CODE = 906;  //请求申请读取联系人权限

    @BindView(R.id.man)
    RadioButton man;//男

    @BindView(R.id.woman)
    RadioButton woman;//女

    @BindView(R.id.customer_add_country_code)
    TextView countryCode;//国家区号

    @BindView(R.id.custmer_add_tel)
    EditText customerTel;//联系方式

    @BindView(R.id.customer_add_name)
    EditText customerName;//名字

    @BindView(R.id.propery_buy_save)
    Button saveBtn;//保存

    @BindView(R.id.property_add_remark)
    TextView remarkTextView;//备注

    //区号选择对话框
    ChooseCountryCodeDialog dialog;

    /**
     * sex holds one of these two values; it starts as SEX_MAN and is changed only by chooseSex.
     */
    private final int SEX_MAN = 2;

    private final int SEX_WOMAN = 1;

    int sex = SEX_MAN;

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_customer_add_ihaiwai;
    }

    //选择国家
    @OnClick(R.id.customer_add_country_code_layout)
    void code() {
        // The dialog is created lazily and kept across taps until a code is submitted. onSubmit
        // nulls it, so the next tap builds a fresh one with the BAOBEI type argument.
        if (dialog == null) {
            dialog = new ChooseCountryCodeDialog();
            Bundle bundle = new Bundle();
            bundle.putInt(ChooseCountryCodeDialog.TYPE, ChooseCountryCodeDialog.BAOBEI);
            dialog.setArguments(bundle);
        }
        // isAdded prevents showing the same fragment twice while the picker is already open.
        if (!dialog.isAdded()) {
            dialog.setOnSubmitListener(new ChooseCountryCodeDialog.onSubmitListener() {
                @Override
                public void onSubmit(String code) {
                    countryCode.setText(code);
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.show(getSupportFragmentManager(), "choose_country_code");
        }
    }

    @OnClick(R.id.custmer_add_contact)
    //添加联系人
    void chooseContact() {
        // From Android M onward the runtime permission request decides, and its answer arrives in
        // onRequestPermissionsResult rather than here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, CONTACT_PERMISSION_REQUEST_CODE);
        } else {
            // Below M, consent is remembered in shared preferences. An earlier allow opens
            // contacts directly, and an earlier refusal opens them with true. Only when neither
            // flag is set is the consent dialog shown.
            final SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(mContext);
            boolean flag = spUtils.getBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, false);
            if (flag) {
                navigator.navigateToOpenContact(mContext, false);
            } else {
                boolean refuse = spUtils.getBoolean(SharedPreferenceUtil.REFUSE_OPEN_ADDRESS_BOOK, false);
                if (refuse) {
                    navigator.navigateToOpenContact(mContext, true);
                } else {
                    String content = String.format(getString(R.string.dialog_addrees_book_content), getString(R.string.app_name));
                    final NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, "", content,
                            getString(R.string.dialog_addrees_book_btn_ok), true, getString(R.string.dialog_addrees_book_btn_cancel));
                    dailog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
                        @Override
                        public void OnBtnClickCallback(View v) {
                            // Accepting persists the allow flag, so later taps skip the dialog.
                            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
                            navigator.navigateToOpenContact(mContext, false);
                        }
                    });
                    dailog.setOnBtnCancelListener(new NorsatiaDailog.onBtnCancelListener() {
                        @Override
                        public void onBtnCancelCallback(View v) {
                            // Declining persists the refusal, so later taps call
                            // navigateToOpenContact with true instead of asking again.
                            spUtils.setBoolean(SharedPreferenceUtil.REFUSE_OPEN_ADDRESS_BOOK, true);
                        }
                    });
                    dailog.show(getSupportFragmentManager(), "show_addressbook");

                }
            }
        }
    }

    //选择性别
    @OnClick({R.id.man, R.id.woman})
    void chooseSex() {
        // Reads the radio buttons' checked state after the click. The selected one gets its
        // selected drawable with white text and the other gets its unselected drawable with red
        // text. If neither is checked, nothing changes.
        if (man.isChecked()) {
            sex = SEX_MAN;
            man.setBackgroundResource(R.drawable.sex_man_selected);
            man.setTextColor(getResources().getColor(R.color.white));
            woman.setBackgroundResource(R.drawable.sex_woman_unselected);
            woman.setTextColor(getResources().getColor(R.color.red));
        } else if (woman.isChecked()) {
            sex = SEX_WOMAN;
            man.setBackgroundResource(R.drawable.sex_man_unselected);
            man.setTextColor(getResources().getColor(R.color.red));
            woman.setBackgroundResource(R.drawable.sex_woman_selected);
            woman.setTextColor(getResources().getColor(R.color.white));
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. The current country code text is read before the switch
        // because it is stripped from the picked phone number; when the view is blank, the default
        // code string is used instead.
        if (resultCode == RESULT_OK) {
            String code = UIUtils.getViewText(this.countryCode);
            if (StringUtils.isBlank(code)) {
                code = getString(R.string.customer_add_default_county_code);
            }
            switch (requestCode) {
                case Navigator.REQUEST_CONTACT: // 通讯录选择联系人返回
                    if (data != null) {
                        customerName.setText(data.getStringExtra("name"));
                        // Removes dashes, whitespace and every occurrence of the country code text.
                        // With code "+44", "+44 20-1234" becomes "201234".
                        String phonenum = data.getStringExtra("phone").replace("-", "").replace(" ", "").replace(code, "");
                        // Catches whitespace the literal space replace missed, such as tabs or
                        // line breaks.
                        phonenum = phonenum.replaceAll("\\s+", "");
                        // Setting the text fires the TextWatchers, so checkSave runs and the
                        // button can become enabled without any typing.
                        customerTel.setText(phonenum);
                    }
                    break;
            }

        }
    }

    @OnTextChanged({R.id.custmer_add_tel, R.id.customer_add_name})
    void checkSave() {
        // The remark is optional; only phone and name decide whether saving is allowed.
        if (!UIUtils.isViewTextEmpty(customerTel) && !UIUtils.isViewTextEmpty(customerName)) {
            saveBtn.setBackgroundResource(R.drawable.btn_enable_background);
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setBackgroundResource(R.drawable.btn_disable_background);
            saveBtn.setEnabled(false);
        }

    }

    @OnClick(R.id.propery_buy_save)
    void save() {
        //先获取经纪人信息
        showLoading();
        // The details request is sent with an empty parameter map, and the agent id used below
        // comes from its response.
        Map<String, String> map = ObjectUtil.newHashMap();
        HttpUtils.exec("/agent/v1/personal_details", map,
                new RequestListener() {
                    @Override
                    public void requestCallback(RequestResultBean resultInfo) {
                        // On any non-200 status the loading indicator is hidden and nothing is
                        // reported, with no message shown.
                        if (resultInfo.getStatus() == 200) {
                            // Falls back to an empty string when no operator code is stored.
                            String tenantCode = SharedPreferenceUtil.getInstance(CustomerAddIhaiwaiActivity.this).getString(SharedPreferenceUtil.OPERATOR_CODE, "");
                            UserBean userBean = JSON.parseObject(resultInfo.getData(), UserBean.class);

                            IhaiwaiManager.IhaiwaiCustomer customer = new IhaiwaiManager.IhaiwaiCustomer();
                            customer.setAgentId("" + userBean.getId());
                            String countryCodeStr = UIUtils.getViewText(countryCode);
                            // Drops the first character of the displayed code, so "+44" is sent as
                            // "44".
                            countryCodeStr = countryCodeStr.substring(1, countryCodeStr.length());
                            customer.setCountryCode(countryCodeStr);
                            customer.setCustName(UIUtils.getViewText(customerName));
                            customer.setCustPhone(UIUtils.getViewText(customerTel));
                            // projectId is read from the launching intent's extras, so the caller
                            // must supply it.
                            customer.setProjectId(getIntent().getStringExtra("projectId"));
                            customer.setRemark(UIUtils.getViewText(remarkTextView));
                            customer.setTenantCode(tenantCode);
                            IhaiwaiManager.getInstance(CustomerAddIhaiwaiActivity.this).reportCustomer(customer, new BaseManager.BaseManagerCallback() {
                                @Override
                                public void onResult(JSONObject result, String errorMsg) {
                                    if (errorMsg != null) { // refused or unreachable: stay to try again
                                        UIUtils.showToast(CustomerAddIhaiwaiActivity.this, errorMsg);
                                        hideLoading();
                                        return;
                                    }
                                    // On success the loading indicator is hidden and the activity
                                    // finishes, returning to the previous screen.
                                    Toast.makeText(CustomerAddIhaiwaiActivity.this, getString(R.string.customer_list_add_success), Toast.LENGTH_SHORT).show();
                                    hideLoading();
                                    finish();
                                }
                            });
                        } else {
                            hideLoading();
                        }
                    }
                }
        );
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CONTACT_PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which corresponds to READ_CONTACTS because
            // chooseContact requests it first.
            final boolean isContactPermissionOk = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isContactPermissionOk) {
                SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
                navigator.navigateToOpenContact(mContext, false);
            } else {
                // A denial is only logged, and the user stays on this screen.
                LogUtil.i(">>>>用户取消查看联系人的权限！！！");
            }
        }
    }
}
