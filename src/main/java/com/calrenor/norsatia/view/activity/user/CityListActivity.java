package com.calrenor.norsatia.view.activity.user;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.util.SharedPreferenceUtil;

/**
 * The cities. In select mode ("isSelect", after login and registration) the tapped city is kept
 * under the keys CustomerAddActivity reads and the bottom screen opens; otherwise it is returned as
 * "cityBean".
 */
public class CityListActivity extends NameListActivity<CityBean> {

    @Override
    protected int titleRes() {
        return R.string.purpose_city_tip;
    }

    @Override
    protected String path() {
        return "/city/v1/list";
    }

    @Override
    protected Class<CityBean> beanClass() {
        return CityBean.class;
    }

    @Override
    protected String nameOf(CityBean bean) {
        return bean.getName();
    }

    @Override
    protected String resultKey() {
        return "cityBean";
    }

    @Override
    protected void picked(CityBean bean) {
        if (!getIntent().getBooleanExtra("isSelect", false)) {
            super.picked(bean);
            return;
        }
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(mContext);
        sp.setString(SharedPreferenceUtil.SELECT_CITY, bean.getName());
        sp.setLong(SharedPreferenceUtil.SELECT_CITY_CODE + "_" + sp.getString(SharedPreferenceUtil.LOGIN_PHONE, ""),
                bean.getId());
        navigator.navigateToBottomActivity(mContext, 0);
        finish();
    }
}
