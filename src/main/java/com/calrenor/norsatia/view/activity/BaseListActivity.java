package com.calrenor.norsatia.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.WlBaseAdapter;

/**
 * A list screen: initView() puts the adapter (set it before calling super.initView()) on
 * main_list and routes row taps to itemClick.
 */
public abstract class BaseListActivity extends BaseActivity {

    protected WlBaseAdapter adapter;
    protected ListView mainList;

    @Override
    public int getLayout() {
        return R.layout.activity_common_list;
    }

    @Override
    public void initView() {
        super.initView();
        if (mainList == null) {
            return;
        }
        View empty = findViewById(R.id.empty_view);
        if (empty != null) {
            mainList.setEmptyView(empty);
        }
        mainList.setAdapter(adapter);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(parent, view, position, id);
            }
        });
    }

    /** A row was tapped. */
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
