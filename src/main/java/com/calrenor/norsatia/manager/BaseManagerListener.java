package com.calrenor.norsatia.manager;

/** Success or failure of a manager's call, on the main thread. */
public interface BaseManagerListener {
    void onSuccess(String json);

    void onFailure(String errorMsg);
}
