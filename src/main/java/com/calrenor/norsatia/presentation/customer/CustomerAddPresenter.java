/*
 * Drives the add-customer form. onChanged switches the save button from the four required inputs,
 * getArea and getHouseType fill the pickers from the server, and save validates the form, packs
 * every field into string parameters and posts them. Each request goes through HttpUtils.exec.
 * Callbacks that touch addView check alive() first, because an answer can arrive after the
 * activity is gone. Errors surface as toasts on the application context.
 */
package com.calrenor.norsatia.presentation.customer;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.AreaBean;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.HouseTypeBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.customer.CustomerAddView;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the add-customer screen: save-button state, areas and house types, saving.
 */
public class CustomerAddPresenter {

    /**
     * Must be set through setAddView before onChanged is called or any answer arrives, since both
     * reach the screen through it.
     */
    private CustomerAddView addView;

    public void setAddView(CustomerAddView addView) {
        this.addView = addView;
    }

    /** Save is possible once phone and name are filled and a city and a property are chosen. */
    public void onChanged(TextView tel, TextView name, CityBean city, PurposePropertyBean property) {
        if (!UIUtils.isViewTextEmpty(tel) && !UIUtils.isViewTextEmpty(name) && city != null && property != null) {
            addView.setSaveButtonEnable();
        } else {
            addView.setSaveButtonDisable();
        }
    }

    /**
     * Loads the areas of one city; the id is sent as its decimal string, e.g. cityId 12 becomes
     * "12".
     */
    public void getArea(long cityId) {
        Map<String, String> params = ObjectUtil.newHashMap();
        params.put("cityId", String.valueOf(cityId));
        HttpUtils.exec("/area/v1/list", params, result -> {
            if (!alive()) {
                return;
            }
            if (result.getStatus() == 200) {
                addView.setArea(JSON.parseArray(result.getData(), AreaBean.class));
            } else {
                toast(result.getMsg());
            }
        });
    }

    public void getHouseType() {
        HttpUtils.exec("/house/v1/types", ObjectUtil.newHashMap(), result -> {
            if (!alive()) {
                return;
            }
            if (result.getStatus() == 200) {
                addView.setHouseType(JSON.parseArray(result.getData(), HouseTypeBean.class));
            } else {
                toast(result.getMsg());
            }
        });
    }

    /**
     * Checks the required fields (one message each), then sends the customer. Prices that are
     * not plain numbers are sent as 0; a never-opened buying section sends the default range
     * that its labels hold.
     */
    public void save(TextView customerTel, TextView customerName, CityBean cityBean, PurposePropertyBean propertyBean,
                     TextView minView, TextView maxView, List<AreaBean> selectAreas, List<HouseTypeBean> houseTypes,
                     TextView remark, int sex, TextView countryCode) {
        Context ctx = NorsatiaApplication.getGlobalContext();
        // The checks run in this order and stop at the first failure, so only one toast appears;
        // e.g. an empty phone and an empty name report only the phone.
        if (UIUtils.isViewTextEmpty(customerTel)) {
            toast(ctx.getString(R.string.customer_add_phone_empty));
            return;
        }
        if (UIUtils.isViewTextEmpty(customerName)) {
            toast(ctx.getString(R.string.customer_add_name_empty));
            return;
        }
        if (cityBean == null) {
            toast(ctx.getString(R.string.purpose_city_not_selected));
            return;
        }
        if (propertyBean == null) {
            toast(ctx.getString(R.string.customer_add_property_empty));
            return;
        }
        // An empty country code field falls back to the app's default string; the "+" is stripped
        // later, when the parameter is set.
        String code = UIUtils.getViewText(countryCode);
        if (StringUtils.isBlank(code)) {
            code = ctx.getString(R.string.customer_add_default_county_code);
        }
        // Ids are joined with commas and no trailing separator: areas with ids 3 and 7 give "3,7".
        // A null or empty list gives an empty string, which is still sent.
        StringBuilder areaIds = new StringBuilder();
        if (selectAreas != null) {
            for (AreaBean a : selectAreas) {
                areaIds.append(areaIds.length() == 0 ? "" : ",").append(a.getId());
            }
        }
        StringBuilder houseTypeIds = new StringBuilder();
        if (houseTypes != null) {
            for (HouseTypeBean h : houseTypes) {
                houseTypeIds.append(houseTypeIds.length() == 0 ? "" : ",").append(h.getId());
            }
        }
        Map<String, String> params = ObjectUtil.newHashMap();
        params.put("name", UIUtils.getViewText(customerName));
        params.put("phone", UIUtils.getViewText(customerTel));
        params.put("countryCode", code.replace("+", ""));
        params.put("sex", String.valueOf(sex));
        params.put("cityId", String.valueOf(cityBean.getId()));
        params.put("propertyId", String.valueOf(propertyBean.getId()));
        params.put("minPrice", price(minView));
        params.put("maxPrice", price(maxView));
        params.put("areaIds", areaIds.toString());
        params.put("houseTypeIds", houseTypeIds.toString());
        params.put("remark", UIUtils.getViewText(remark));
        // The success toast uses the application context, so it shows even after the screen
        // closed; only the move to the customer list waits on alive().
        HttpUtils.exec("/customer/v1/add", params, result -> {
            if (result.getStatus() == 200) {
                toast(ctx.getString(R.string.customer_list_add_success));
                if (alive()) addView.gotoCustomerList();
            } else {
                toast(result.getMsg());
            }
        });
    }

    /** The screen is still there (an answer may come after it closed). */
    private boolean alive() {
        // A view that is not an Activity always counts as alive; an Activity counts until
        // isDestroyed returns true, so a finishing one still passes.
        return !(addView instanceof Activity) || !((Activity) addView).isDestroyed();
    }

    private static String price(TextView view) {
        String value = UIUtils.getViewText(view);
        // For example, "abc" and "" both become "0", while text that RegexUtil.checkNum accepts is
        // sent unchanged.
        return !StringUtils.isBlank(value) && RegexUtil.checkNum(value) ? value : "0";
    }

    private static void toast(String msg) {
        UIUtils.showToast(NorsatiaApplication.getGlobalContext(), msg);
    }
}
