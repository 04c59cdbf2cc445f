/*
 * Validates the nickname field and posts it to update_info. On success it stores a user bean
 * carrying that nickname in NorsatiaApplication and passes the nickname to the view; a failure
 * only toasts the server message.
 */
package com.calrenor.norsatia.presentation.user;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.SetNicknameView;

import java.util.HashMap;

/**
 * Saves a new nickname on the server and in the app's user.
 */
public class SetNicknamePresenter {
    private SetNicknameView view;

    public void setNicknameView(SetNicknameView view) {
        this.view = view;
    }

    public void saveChange(EditText nickname) {
        final String nick = UIUtils.getViewText(nickname);
        // getViewText trims, so a nickname of only spaces counts as blank and stops here.
        if (StringUtils.isBlank(nick)) {
            CodePresenter.toast(CodePresenter.ctx().getString(R.string.user_nickname_empty));
            return;
        }
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("nickName", nick);
        HttpUtils.exec("/user/v1/update_info", params, result -> {
            if (result.getStatus() != 200) {
                CodePresenter.toast(result.getMsg());
                return;
            }
            NorsatiaApplication app = NorsatiaApplication.getInstance();
            // The bean returned by the server is preferred, and the app's current bean is used
            // when there is no data. Either way the nickname is then overwritten with the value
            // sent.
            UserBean bean = result.getData() != null ? JSON.parseObject(result.getData(), UserBean.class) : app.getUserBean();
            bean.setNickName(nick);
            app.setUserBean(bean);
            view.setNick(nick);
        });
    }
}
