package com.calrenor.norsatia.manager;

import com.alibaba.fastjson.JSONObject;

/** Base of the managers: the callback shape they answer with. */
public class BaseManager {
    public interface BaseManagerCallback {
        /** result is the reply's data (null on failure); errorMsg is null on success. */
        void onResult(JSONObject result, String errorMsg);
    }
}
