/*
 * Screen for entering a new customer: name, phone with a country code, sex, a target city and
 * property, and an optional buying block with areas, house types and a price range. The starting
 * intent can prefill the form. Edits to the four tracked text views go through change to the
 * presenter. save hands the views and selections to the presenter. setSaveButtonEnable,
 * setSaveButtonDisable, setArea, setHouseType, setCustomer and gotoCustomerList are the
 * CustomerAddView callbacks. The city and property picked on other screens come back through
 * onActivityResult and are held in cityBean and propertyBean. Opening the buying block requires
 * cityBean, and it requests areas and house types for that city.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.AreaAdapter;
import com.calrenor.norsatia.adapter.HouseTypeAdapter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.dialog.ChooseCountryCodeDialog;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.dialog.NorsatiaInputDailog;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.customer.CustomerAddPresenter;
import com.calrenor.norsatia.util.AndroidUtils;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.customer.CustomerAddView;
import com.calrenor.norsatia.widget.RangeSeekBar;

import java.util.List;

public class CustomerAddActivity extends BaseActivity implements CustomerAddView {

    CustomerAddPresenter presenter;

    /**
     * Sent with the runtime contacts permission request, and matched again in
     * onRequestPermissionsResult.
     */
    private final int CONTACT_PERMISSION_REQUEST_CODE = 906;

    @BindView(R.id.custmer_add_tel) EditText customerTel;

    @BindView(R.id.customer_add_name) EditText customerName;

    @BindView(R.id.customer_add_area) RecyclerView customerArea;

    @BindView(R.id.customer_add_house_type) RecyclerView houseType;

    AreaAdapter areaAdapter;

    HouseTypeAdapter houseTypeAdapter;

    @BindView(R.id.man) RadioButton man;

    @BindView(R.id.woman) RadioButton woman;

    /**
     * SEX_MAN is 2 and SEX_WOMAN is 1. These are the values passed to save, and they are also what
     * the "sex" extra is parsed against.
     */
    private final int SEX_MAN = 2;

    private final int SEX_WOMAN = 1;

    /**
     * Defaults to man until the intent or a click changes it.
     */
    int sex = SEX_MAN;

    @BindView(R.id.customer_add_buy_hidden_layout) View hiddenLay;

    @BindView(R.id.customer_add_buy_arrow) ImageView buyArrow;

    @BindView(R.id.purpose_city_name)
    TextView cityName;

    @BindView(R.id.purpose_property_name)
    TextView propertyName;

    @BindView(R.id.propery_buy_save) Button saveBtn;

    @BindView(R.id.property_add_remark) EditText remark;

    @BindView(R.id.index_max) TextView indexMax;

    /**
     * Created anew each time the buying block is opened, and null until then. setCurrentValue and
     * customValue use it without a null check, so they rely on the block having been opened first.
     */
    RangeSeekBar<Integer> seekBar;

    @Nullable @BindView(R.id.minValue)
    TextView minView;

    @Nullable @BindView(R.id.maxValue)
    TextView maxView;

    @BindView(R.id.customer_add_country_code) TextView countryCode;

    /**
     * Created once and reused. Its arguments select the BAOBEI type.
     */
    ChooseCountryCodeDialog dialog;

    /**
     * Required before a property can be picked or the buying block opened. It is replaced when a
     * city is picked.
     */
    CityBean cityBean;

    /**
     * Cleared whenever a new city is picked, so a property from the previous city is not kept.
     */
    PurposePropertyBean propertyBean;

    @Nullable
    @BindView(R.id.seekBarLayout) ViewGroup seekBarLay;

    /**
     * Remembered upper price for raising the custom maximum. 0 means no value has been stored yet,
     * and only customValue reads or writes it.
     */
    int currentValue = 0;

    @BindView(R.id.buy_total_price) TextView totalPrice;

    /**
     * Chooses in gotoCustomerList between navigating to the customer list and returning a result
     * to the caller.
     */
    boolean isForwardCustomers = true;


    /**
     * Besides creating the presenter, fills the form from the starting intent's extras. The
     * presenter is assigned before any setText call, so the watchers triggered by these calls
     * reach a non-null presenter in change.
     */
    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(CustomerAddPresenter.class);
        presenter.setAddView(this);

        Intent intent = getIntent();
        if(intent != null){
            String cname = intent.getStringExtra("name");
            String cphone = intent.getStringExtra("phone");
            String csex = intent.getStringExtra("sex");
            long projectId = intent.getLongExtra("projectId", 0);
            String projectName = intent.getStringExtra("projectName");
            isForwardCustomers = intent.getBooleanExtra("isForwardCustomers", true);
            // A project is taken only when both a nonzero projectId and a non-blank projectName
            // are present.
            if(projectId != 0 && !StringUtils.isBlank(projectName)){
                propertyBean = new PurposePropertyBean(projectId, projectName);
                propertyName.setText(projectName);
            }
            if(!StringUtils.isBlank(cname)){
                customerName.setText(cname);
            }
            if(!StringUtils.isBlank(cphone)){
                customerTel.setText(cphone);
            }
            if(!StringUtils.isBlank(csex)){
                // The extra must be a number string. 1 checks woman and any other number checks
                // man.
                sex = Integer.parseInt(csex);
                if(sex == SEX_WOMAN){
                    woman.setChecked(true);
                }else{
                    man.setChecked(true);
                }
                // Re-derives sex from the checked button and applies the colors. For example, an
                // extra of "3" checks man and sex ends as SEX_MAN (2).
                chooseSex();
            }
        }
    }

    @Override
    public int getLayout(){
        return R.layout.activity_add_customer;
    }

    @Override
    public void initTitle(){
        super.initTitle();
        head_title.setText(getString(R.string.customer_add_title));
    }

    @Override
    public void initView(){
        super.initView();
        // Without a login bean this whole block is skipped and both adapters stay null. save,
        // setArea and setHouseType check for that.
        if(getApp().getLoginBean() != null) {
            // The label is the total price text followed by the logged-in user's currency type.
            totalPrice.setText(getString(R.string.property_buy_total_price) + getApp().getLoginBean().getCurrencyType());

            areaAdapter = new AreaAdapter(mContext);
            customerArea.setAdapter(areaAdapter);
            customerArea.setLayoutManager(new GridLayoutManager(mContext, 3));

            houseTypeAdapter = new HouseTypeAdapter(mContext);
            houseType.setAdapter(houseTypeAdapter);
            houseType.setLayoutManager(new GridLayoutManager(mContext, 3));

            SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(mContext);

            // The city id is read under the city-code key joined by an underscore to the stored
            // login phone, while the name key has no phone part. A missing id reads as 0, and
            // cityBean is only built when a name is stored.
            long id = sp.getLong
                    (SharedPreferenceUtil.SELECT_CITY_CODE + "_"
                            + sp.getString(SharedPreferenceUtil.LOGIN_PHONE, ""), 0);
            String name = sp.getString(SharedPreferenceUtil.SELECT_CITY, "");
            if (!StringUtils.isBlank(name)) {
                cityBean = new CityBean();
                cityBean.setId(id);
                cityBean.setName(name);
                cityName.setText(name);
            }
        }
    }

    @OnClick({R.id.customer_add_country_code_layout})
    void code(){
        // Building the dialog once keeps its arguments across shows. The submit listener is set
        // again before each show, and isAdded stops a second show while the dialog is already up.
        if(dialog == null){
            dialog = new ChooseCountryCodeDialog();
            Bundle bundle = new Bundle();
            bundle.putInt(ChooseCountryCodeDialog.TYPE, ChooseCountryCodeDialog.BAOBEI);
            dialog.setArguments(bundle);
        }
        if(!dialog.isAdded()){
            dialog.setOnSubmitListener(new ChooseCountryCodeDialog.onSubmitListener() {
                @Override
                public void onSubmit(String code) {
                    countryCode.setText(code);
                }
            });
            dialog.show(getSupportFragmentManager(), "choose_country_code");
        }
    }

    @OnClick({R.id.purpose_city_layout, R.id.purpose_city_arrow})
    void toPurposeCity(){
        // onActivityResult handles the REQUEST_CITY result that fills cityName and cityBean.
        navigator.navigateToPurposeCityActivity(mContext);
    }

    @OnClick({R.id.purpose_property_layout, R.id.purpose_property_arrow})
    void toPurposeProperty(){
        String city = UIUtils.getViewText(cityName);
        // A city counts as unselected when the label is blank, still shows the hint text, or
        // cityBean is null.
        if(StringUtils.isBlank(city) || getString(R.string.purpose_city_tip).equals(city) || cityBean == null){
            UIUtils.showToast(mContext, getString(R.string.purpose_city_not_selected));
        }else{
            navigator.navigateToPurposePropertyActivity(mContext, cityBean);
        }
    }

    @OnClick({R.id.customer_add_buy_layout, R.id.customer_add_buy_arrow})
    void toDisBuy(){
        String city = UIUtils.getViewText(cityName);
        if(StringUtils.isBlank(city) || getString(R.string.purpose_city_tip).equals(city)|| cityBean == null){
            UIUtils.showToast(mContext, getString(R.string.purpose_city_not_selected));
        }else {
            // Each time the block opens, the seek bar is rebuilt and areas and house types are
            // requested again for the current city. Closing it only hides the block and flips the
            // arrow.
            if (hiddenLay.getVisibility() == View.GONE) {
                hiddenLay.setVisibility(View.VISIBLE);
                buyArrow.setImageResource(R.mipmap.arrow_up);
                seekbar();

                presenter.getArea(cityBean.getId());
                presenter.getHouseType();
            } else {
                hiddenLay.setVisibility(View.GONE);
                buyArrow.setImageResource(R.mipmap.arrow_down);
            }
        }
    }

    /**
     * The range comes from two string resources that must parse as integers. The listener mirrors
     * both thumbs into the optional labels, and removeAllViews drops any bar added by an earlier
     * opening before the new one is added.
     */
    private void seekbar(){
        Integer min = Integer.parseInt(getString(R.string.property_buy_min_value));
        Integer max = Integer.parseInt(getString(R.string.property_buy_max_value));

        seekBar = new RangeSeekBar<>(min, max, mContext);

        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                if(minView != null) {
                    minView.setText(minValue.toString());
                }
                if(maxView != null) {
                    maxView.setText(maxValue.toString());
                }
            }
        });
        if(seekBarLay != null) {
            seekBarLay.removeAllViews();
            seekBarLay.addView(seekBar);
        }
    }

    /**
     * Moves only the upper thumb and writes the same number into maxView. seekBar and maxView must
     * both be non-null here.
     */
    void setCurrentValue(int value){
        seekBar.setSelectedMaxValue(value);
        maxView.setText(value + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. The country code shown on screen, or the default code
        // resource when it is blank, is what gets stripped from picked phone numbers.
        if(resultCode == RESULT_OK) {
            String code = UIUtils.getViewText(countryCode);
            if(StringUtils.isBlank(code)){
                code = getString(R.string.customer_add_default_county_code);
            }
            switch (requestCode) {
                case Navigator.REQUEST_CITY:
                    Object ser = data.getSerializableExtra("cityBean");
                    if (ser != null) {
                        if (ser instanceof CityBean) {
                            cityBean = (CityBean) ser;
                        }
                        // A city result also clears the property name, which fires change through
                        // its watcher.
                        if (cityBean != null) {
                            cityName.setText(cityBean.getName());

                            propertyBean = null;
                            propertyName.setText("");
                        }
                    }
                    break;
                case Navigator.REQUEST_PURPOSE_PROPERTY:
                    Object o = data.getSerializableExtra("purposePropertyBean");
                    if (o != null) {
                        if (o instanceof PurposePropertyBean) {
                            propertyBean = (PurposePropertyBean) o;
                        }
                        if (propertyBean != null) {
                            propertyName.setText(propertyBean.getName());
                        }
                    }
                    break;
                case Navigator.REQUEST_CONTACT:
                    if (data != null) {
                        customerName.setText(data.getStringExtra("name"));
                        // strip separators and the country code prefix from the picked number
                        String phonenum = data.getStringExtra("phone");
                        // For example, with code "+44" a picked "+44 7700-900123" loses its dash,
                        // then its space, then "+44", leaving "7700900123".
                        phonenum = phonenum.replace("-", "");
                        phonenum = phonenum.replace(" ", "");
                        phonenum = phonenum.replace(code, "");
                        phonenum = phonenum.replaceAll("\\s+", "");
                        customerTel.setText(phonenum);
                    }
                    break;
                // Same cleanup as the contact case, but the name and phone are applied through
                // setCustomer.
                case 5:
                    if (data != null) {
                        String phone = data.getStringExtra("phone");
                        phone = phone.replace("-", "");
                        phone = phone.replace(" ", "");
                        phone = phone.replace(code, "");
                        phone = phone.replaceAll("\\s+", "");

                        setCustomer(data.getStringExtra("name"), phone);
                    }
                    break;
            }
        }
    }

    /**
     * sex follows whichever button is checked, and the two buttons swap selected and unselected
     * styles. When neither button is checked, nothing changes.
     */
    @OnClick({R.id.man, R.id.woman})
    void chooseSex(){
        if(man.isChecked()){
            sex = SEX_MAN;
            man.setBackgroundResource(R.drawable.sex_man_selected);
            man.setTextColor(getResources().getColor(R.color.white));

            woman.setBackgroundResource(R.drawable.sex_woman_unselected);
            woman.setTextColor(getResources().getColor(R.color.red));
        }else if(woman.isChecked()){
            sex = SEX_WOMAN;
            man.setBackgroundResource(R.drawable.sex_man_unselected);
            man.setTextColor(getResources().getColor(R.color.red));

            woman.setBackgroundResource(R.drawable.sex_woman_selected);
            woman.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick(R.id.custmer_add_contact)
    void chooseContact(){
        // On API 23 and above, the runtime request replaces the stored-preference dialog, and the
        // flow continues in onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                    CONTACT_PERMISSION_REQUEST_CODE);
        }else{
            final SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(mContext);
            boolean flag = spUtils.getBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, false);
            // Below API 23, the stored answers decide. A stored allow opens contacts with false,
            // and a stored refusal opens them with true. Otherwise a dialog asks: confirming
            // stores the allow and opens contacts, and cancelling stores the refusal.
            if(flag){
                navigator.navigateToOpenContact(mContext, false);
            }else{
                boolean refuse = spUtils.getBoolean(SharedPreferenceUtil.REFUSE_OPEN_ADDRESS_BOOK, false);
                if(refuse){
                    navigator.navigateToOpenContact(mContext, true);
                }else{
                    String content = String.format(getString(R.string.dialog_addrees_book_content), getString(R.string.app_name));
                    NorsatiaDailog dailog = NorsatiaDailog.newInstance(false, "", content, getString(R.string.dialog_addrees_book_btn_ok), true,
                            getString(R.string.dialog_addrees_book_btn_cancel));
                    dailog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
                        @Override
                        public void OnBtnClickCallback(View v) {
                            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
                            navigator.navigateToOpenContact(mContext, false);
                        }
                    });

                    dailog.setOnBtnCancelListener(new NorsatiaDailog.onBtnCancelListener() {
                        @Override
                        public void onBtnCancelCallback(View view) {
                            spUtils.setBoolean(SharedPreferenceUtil.REFUSE_OPEN_ADDRESS_BOOK, true);
                        }
                    });
                    dailog.show(getSupportFragmentManager(), "show_addressbook");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == CONTACT_PERMISSION_REQUEST_CODE){
            // Only the first result is checked, which belongs to READ_CONTACTS, the first
            // permission requested. A denial is only logged.
            boolean contactsAccepted = grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED;
            if(contactsAccepted){
                SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.ALLOW_OPEN_ADDRESS_BOOK, true);
                navigator.navigateToOpenContact(mContext, false);
            }else{
                LogUtil.i(">>>>用户取消查看联系人的权限！！！");
            }
        }
    }

    /**
     * Setting both texts fires their watchers, so change runs after each one.
     */
    @Override
    public void setCustomer(String name, String tel) {
        customerName.setText(name);
        customerTel.setText(tel);
    }

    /**
     * Without an adapter (no login bean) nothing is shown. A null or empty list clears the adapter
     * and leaves the height as it was. Otherwise height =
     * rows × 45dp with rows = ceil(size / 3); for example, 7 areas give 3 rows, which is 135dp.
     */
    @Override
    public void setArea(List areas) {
        if(areaAdapter == null){
            return;
        }
        if(areas == null || areas.size() == 0){
            areaAdapter.refreshItems(null);
        }else {
            areaAdapter.refreshItems(areas);
            int size = areas.size();
            int rows;
            if (size % 3 == 0) {
                rows = size / 3;
            } else {
                rows = size / 3 + 1;
            }
            ViewGroup.LayoutParams vl = customerArea.getLayoutParams();
            // The grid is resized to fit every row, and its width is forced to MATCH_PARENT.
            vl.height = AndroidUtils.dip2px(mContext, 45) * rows;
            vl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            customerArea.setLayoutParams(vl);
        }
    }

    @Override
    public void setHouseType(List houses) {
        // Unlike setArea, this leaves the grid height unchanged.
        if(houseTypeAdapter != null) {
            if (houses == null || houses.size() == 0) {
                houseTypeAdapter.refreshItems(null);
            } else {
                houseTypeAdapter.refreshItems(houses);
            }
        }
    }

    @OnClick(R.id.propery_buy_save)
    void save(){
        // Without both adapters (no login bean), a click does nothing and gives no feedback. The
        // views themselves are passed, so the presenter reads their current contents.
        if(areaAdapter != null && houseTypeAdapter != null) {
            presenter.save(customerTel, customerName, cityBean, propertyBean, minView, maxView, areaAdapter.getSelectAreas(), houseTypeAdapter.getHouseTypes(), remark, sex, countryCode);
        }
    }

    @OnTextChanged({R.id.custmer_add_tel, R.id.customer_add_name, R.id.purpose_city_name, R.id.purpose_property_name})
    void change(){
        // Fires on every change in the four tracked views, including setText calls. The null check
        // covers watcher calls that arrive before initPresenter assigns the presenter.
        if(presenter != null)presenter.onChanged(customerTel, customerName, cityBean, propertyBean);
    }

    @Override
    public void setSaveButtonEnable() {
        // The background and the enabled state are always set together, so the button looks the
        // way it behaves.
        saveBtn.setBackgroundResource(R.drawable.btn_enable_background);
        saveBtn.setEnabled(true);
    }

    @Override
    public void setSaveButtonDisable() {
        saveBtn.setBackgroundResource(R.drawable.btn_disable_background);
        saveBtn.setEnabled(false);
    }

    @Override
    public void gotoCustomerList() {
        // Either opens the bottom activity with 3, or sets the refresh flag for the customer list
        // and finishes with RESULT_OK for the caller.
        if(isForwardCustomers) {
            navigator.navigateToBottomActivity(mContext, 3);
        }else{
            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.REFRESH_CUSTOMER_LIST, true);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Sets a custom upper limit for the price range. Blank, non-numeric or above 999999 input
     * shows a toast and keeps the dialog open. Valid input becomes both indexMax and the bar's
     * absolute maximum, and then the thumb is placed: on a maximum below it, on itself when the
     * maximum is lowered but stays above it, and on the kept upper price when the maximum is raised.
     */
    @OnClick(R.id.seek_custom)
    void customValue(){
        String indexValue = UIUtils.getViewText(indexMax);
        final NorsatiaInputDailog dailog = NorsatiaInputDailog.newInstance(false, getString(R.string.dialog_custom_title),
                getString(R.string.dialog_custom_desc),
                getString(R.string.dialog_btn_ok), true,
                getString(R.string.dialog_btn_cancel), "");
        dailog.setCurrentValue(indexValue);
        dailog.setOnBtnClickListener(new NorsatiaInputDailog.OnBtnClickListener() {
            @Override
            public void OnBtnClickCallback(View v, EditText input) {
                String value = UIUtils.getViewText(input);
                if(StringUtils.isBlank(value)){
                    UIUtils.showToast(mContext, getString(R.string.dialog_custom_desc));
                }else if(!RegexUtil.checkNum(value)){
                    UIUtils.showToast(mContext, getString(R.string.dialog_custom_price));
                }else if(Integer.parseInt(value) > 999999){
                    UIUtils.showToast(mContext, getString(R.string.dialog_custom_max_price));
                }else{
                    // The previous maximum is read back from the indexMax label, so that label
                    // must hold an integer.
                    int oldValue = Integer.parseInt(indexMax.getText().toString());
                    if(Integer.parseInt(value) <= oldValue){
                        int maxCur = Integer.parseInt(maxView.getText().toString());
                        // For example, with indexMax 100 and maxView 80, entering 60 moves the
                        // thumb to 60, and entering 90 sets the maximum to 90 while keeping the
                        // thumb at 80.
                        if(Integer.parseInt(value) <= maxCur){
                            indexMax.setText(value);
                            seekBar.setAbsoluteMaxValue(Integer.valueOf(value));
                            setCurrentValue(Integer.parseInt(value));
                        }else {
                            indexMax.setText(value);
                            seekBar.setAbsoluteMaxValue(Integer.valueOf(value));
                            setCurrentValue(maxCur);
                        }
                    }else{
                        indexMax.setText(value);
                        seekBar.setAbsoluteMaxValue(Integer.valueOf(value));
                        // For example, raising 100 to 150 with currentValue 0 stores 100 and puts
                        // the thumb there. A later raise from 150 to 200 keeps 100, because it
                        // does not exceed the old maximum.
                        if(currentValue == 0){
                            currentValue = oldValue;
                        }else if(currentValue > oldValue){
                            currentValue = oldValue;
                        }
                        setCurrentValue(currentValue);
                    }
                    // The dialog closes only on valid input. Each invalid case shows its toast and
                    // leaves the dialog open for another try.
                    dailog.dismiss();
                }
            }
        });
        dailog.show(getSupportFragmentManager(), "dailog_");
    }

}
