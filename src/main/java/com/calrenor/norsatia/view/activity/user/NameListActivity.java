/*
 * Shared flow for simple selection lists. Subclasses give a title, a back-end path with optional
 * params, a bean class and a label; this class builds a one-line adapter, loads the JSON array
 * into it and returns the tapped bean. initView assigns the adapter before super.initView() so
 * BaseListActivity attaches it, and BaseActivity's onCreate then calls initPresenter to load the
 * data. picked is the override point, as CityListActivity's select mode shows.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.adapter.WlBaseAdapter;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseListActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A plain list of named beans loaded from the back end; a tapped row is returned under
 * resultKey() with RESULT_OK (the city, company and store lists).
 */
public abstract class NameListActivity<T extends Serializable> extends BaseListActivity {

    protected abstract int titleRes();

    protected abstract String path();

    protected abstract Class<T> beanClass();

    protected abstract String nameOf(T bean);

    protected abstract String resultKey();

    /**
     * Empty by default; subclasses override it to send request parameters with path().
     */
    protected HashMap<String, String> params() {
        return ObjectUtil.newHashMap();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        if (head_title != null) {
            head_title.setText(getString(titleRes()));
        }
    }

    @Override
    public void initView() {
        adapter = new WlBaseAdapter<T>(mContext) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                }
                ((TextView) convertView).setText(nameOf(getItem(position)));
                return convertView;
            }
        };
        super.initView();
    }

    @Override
    protected void initPresenter() {
        showLoading();
        HttpUtils.exec(path(), params(), result -> {
            hideLoading();
            if (result.getStatus() == 200) {
                adapter.refreshItems(JSON.parseArray(result.getData(), beanClass()));
            } else {
                UIUtils.showToast(mContext, result.getMsg());
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast is unchecked but matches what initPresenter stored: beans parsed as
        // beanClass().
        picked((T) adapter.getItem(position));
    }

    protected void picked(T bean) {
        Intent data = new Intent();
        data.putExtra(resultKey(), bean);
        setResult(RESULT_OK, data);
        finish();
    }
}
