package com.calrenor.norsatia.http;

import com.calrenor.norsatia.http.bean.RequestResultBean;

/** Receives the answer of one HttpUtils request, on the main thread. */
public interface RequestListener {
    void requestCallback(RequestResultBean resultInfo);
}
