/*
 * Asks the server for the currently valid reminders with no parameters; on status 200 it parses
 * the data into RemindBean objects and hands the list to the application instance, and on any
 * other status it shows the server's message as a toast on the application context.
 */
package com.calrenor.norsatia.presentation;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.RemindBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.BottomNavigateView;

/**
 * Presenter of the bottom-tab screen: fetches the valid reminders into the app.
 */
public class BottomNavigatePresenter {

    private BottomNavigateView navigateView;

    public void setNavigateView(BottomNavigateView navigateView) {
        this.navigateView = navigateView;
    }

    public void queryValidRemind() {
        HttpUtils.exec("/remind/v1/valid", ObjectUtil.newHashMap(), result -> {
            // Only status 200 counts as success, and the result goes to the application, not to
            // navigateView.
            if (result.getStatus() == 200) {
                NorsatiaApplication.getInstance().setRemindList(JSON.parseArray(result.getData(), RemindBean.class));
            } else {
                UIUtils.showToast(NorsatiaApplication.getGlobalContext(), result.getMsg());
            }
        });
    }
}
