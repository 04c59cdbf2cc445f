/*
 * Holds a city's numeric id and name as plain fields with getters and setters; when unset, id is 0
 * and name is null.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * A city.
 */
public class CityBean implements Serializable {

    private long id;
    private String name;

    public CityBean() {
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
