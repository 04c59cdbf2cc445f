/*
 * Fills in NameListActivity's hooks for companies: title, back-end path, bean type for JSON
 * parsing, row label and result key. The parent does the loading, builds the rows and returns the
 * tapped bean.
 */
package com.calrenor.norsatia.view.activity.user;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CompanyBean;

/**
 * The broker companies; the tapped one is returned as "companyBean".
 */
public class CompanyListActivity extends NameListActivity<CompanyBean> {

    @Override
    protected int titleRes() {
        return R.string.attach_company_tip;
    }

    @Override
    protected String path() {
        return "/store/v1/companies";
    }

    @Override
    protected Class<CompanyBean> beanClass() {
        return CompanyBean.class;
    }

    @Override
    protected String nameOf(CompanyBean bean) {
        return bean.getName();
    }

    @Override
    protected String resultKey() {
        return "companyBean";
    }
}
