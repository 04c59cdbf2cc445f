/*
 * Holds an area's numeric id and name; AreaAdapter labels its grid cells with the name, and id is
 * 0 until set.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * An area of a city.
 */
public class AreaBean implements Serializable {

    private long id;
    private String name;

    public AreaBean() {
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
