/*
 * Holds a house type's id and name; HouseTypeAdapter labels cells with the name and hands back the
 * chosen beans by object identity.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * A house type.
 */
public class HouseTypeBean implements Serializable {

    private long id;
    private String name;

    public HouseTypeBean() {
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
