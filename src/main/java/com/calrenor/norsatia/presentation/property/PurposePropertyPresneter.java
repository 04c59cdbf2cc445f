package com.calrenor.norsatia.presentation.property;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.property.PurposePropertyView;

import java.util.Map;

/**
 * Presenter of the purpose property picker: the properties of a city, filtered by name.
 */
public class PurposePropertyPresneter {

    private PurposePropertyView listView;
    /** Only the answer to the latest request is shown (typing sends one request per change). */
    private int lastRequest;

    public void setListView(PurposePropertyView listView) {
        this.listView = listView;
    }

    /** No city: nothing to list. A blank name lists the whole city. */
    public void getProperty(CityBean city, String name) {
        final int request = ++lastRequest;
        if (city == null) {
            listView.refreshAdapter(null);
            return;
        }
        Map<String, String> params = ObjectUtil.newHashMap();
        params.put("cityId", String.valueOf(city.getId()));
        if (!StringUtils.isBlank(name)) {
            params.put("name", name.trim());
        }
        HttpUtils.exec("/property/v1/list", params, result -> {
            if (request != lastRequest) return;
            if (result.getStatus() == 200) {
                listView.refreshAdapter(JSON.parseArray(result.getData(), PurposePropertyBean.class));
            } else {
                UIUtils.showToast(NorsatiaApplication.getGlobalContext(), result.getMsg());
            }
        });
    }
}
