package com.calrenor.norsatia.manager;

import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;

import java.util.Map;

/** User calls that are not tied to one screen. */
public class UserManager extends BaseManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Checks the logged-in user's password with the back end. */
    public void validatePassword(String password, final BaseManagerListener listener) {
        Map<String, String> map = ObjectUtil.newHashMap();
        map.put("password", password == null ? "" : password);
        HttpUtils.exec("/user/v1/validate_password", map, result -> {
            if (listener == null) return;
            if (result.getStatus() == 200) listener.onSuccess(result.getData());
            else listener.onFailure(result.getMsg());
        });
    }
}
