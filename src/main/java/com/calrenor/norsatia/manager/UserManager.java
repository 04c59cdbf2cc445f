/*
 * Runs user calls against the main back end and reports each one through a BaseManagerListener on
 * the main thread. loadUserDetails also stores the parsed user in NorsatiaApplication.
 */
package com.calrenor.norsatia.manager;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;

import java.util.Map;

/** User calls that are not tied to one screen. */
public class UserManager extends BaseManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Loads the logged-in user's details into the app (NorsatiaApplication.setUserBean). */
    public void loadUserDetails(final BaseManagerListener listener) {
        HttpUtils.exec("/user/v1/details", ObjectUtil.newHashMap(), result -> {
            // A 200 reply without data counts as a failure here. The listener must not be null,
            // since unlike validatePassword this method does not check it.
            if (result.getStatus() == 200 && result.getData() != null) {
                // The user is stored before onSuccess, so the listener already sees the new user
                // bean.
                NorsatiaApplication.getInstance().setUserBean(JSON.parseObject(result.getData(), UserBean.class));
                listener.onSuccess(result.getData());
            } else {
                listener.onFailure(result.getMsg());
            }
        });
    }

    /** Checks the logged-in user's password with the back end. */
    public void validatePassword(String password, final BaseManagerListener listener) {
        Map<String, String> map = ObjectUtil.newHashMap();
        // A null password becomes empty, because form encoding skips null values and the key would
        // otherwise be missing from the request.
        map.put("password", password == null ? "" : password);
        HttpUtils.exec("/user/v1/validate_password", map, result -> {
            if (listener == null) return;
            // On success the data may be null.
            if (result.getStatus() == 200) listener.onSuccess(result.getData());
            else listener.onFailure(result.getMsg());
        });
    }
}
