/*
 * Holds one reminder's id and content; the application keeps a list of these in memory and empties
 * it on logout.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * A reminder message.
 */
public class RemindBean implements Serializable {

    private long id;
    private String content;

    public RemindBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
