/*
 * One server reply: a numeric status, a message, and the data field as JSON text. HttpUtils builds
 * it, using status -1 and the net_error text when no usable reply arrived.
 */
package com.calrenor.norsatia.http.bean;

import java.io.Serializable;

/** One reply: status 200 ok, the server's error status, or -1 when the server could not be reached. */
public class RequestResultBean implements Serializable {
    private int status;
    private String msg;
    /**
     * Either JSON text or a plain string. It is null when the reply had no data or the request
     * failed.
     */
    private String data;

    public RequestResultBean() {
    }

    public RequestResultBean(int status, String msg, String data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
