/*
 * Holds a company's numeric id and name in plain fields with getters and setters; when unset, id
 * is 0 and name is null.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * A broker company.
 */
public class CompanyBean implements Serializable {

    private long id;
    private String name;

    public CompanyBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
