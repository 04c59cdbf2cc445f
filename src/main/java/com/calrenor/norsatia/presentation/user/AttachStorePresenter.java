/*
 * Sends a store application or its cancellation. Once the server answers 200, it writes the
 * resulting status onto the application's UserBean, stores the bean back and passes the status as
 * a string to the view's back method. Apply first copies the chosen company's and store's ids and
 * names onto the user. Any other status only toasts the server message and leaves the user
 * untouched.
 */
package com.calrenor.norsatia.presentation.user;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.CompanyBean;
import com.calrenor.norsatia.bean.StoreBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.view.interaction.user.AttachStoreView;

import java.util.HashMap;

/**
 * Applies to attach to a store (status 2, pending) or cancels the application (status 4); the new
 * status is kept on the app's user.
 */
public class AttachStorePresenter {
    private AttachStoreView view;

    public void setStoreView(AttachStoreView view) {
        this.view = view;
    }

    public void saveApply(final CompanyBean company, final StoreBean store) {
        // A missing company is reported before a missing store, so when both are null the company
        // tip is shown.
        if (company == null || store == null) {
            CodePresenter.toast(CodePresenter.ctx().getString(company == null
                    ? R.string.broker_company_select_tip : R.string.attach_door_tip));
            return;
        }
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("companyId", String.valueOf(company.getId()));
        params.put("storeId", String.valueOf(store.getId()));
        HttpUtils.exec("/store/v1/apply", params, result -> {
            if (result.getStatus() != 200) {
                CodePresenter.toast(result.getMsg());
                return;
            }
            UserBean bean = NorsatiaApplication.getInstance().getUserBean();
            bean.setFirmId(company.getId());
            bean.setFirmName(company.getName());
            bean.setStoreId(store.getId());
            bean.setStoreName(store.getName());
            done(bean, status(result.getData(), 2));
        });
    }

    public void cancelApply() {
        HttpUtils.exec("/store/v1/cancel", ObjectUtil.newHashMap(), result -> {
            if (result.getStatus() != 200) {
                CodePresenter.toast(result.getMsg());
                return;
            }
            done(NorsatiaApplication.getInstance().getUserBean(), status(result.getData(), 4));
        });
    }

    private void done(UserBean bean, int status) {
        bean.setStatus(status);
        NorsatiaApplication.getInstance().setUserBean(bean);
        view.back(String.valueOf(status));
    }

    /**
     * Reads a "status" integer from the answer's JSON object. Null data or a missing key gives the
     * caller's default; e.g. data {"status":3} yields 3 even for an apply, whose default is 2.
     */
    private static int status(String data, int def) {
        if (data == null) {
            return def;
        }
        Integer status = JSON.parseObject(data).getInteger("status");
        return status == null ? def : status;
    }
}
