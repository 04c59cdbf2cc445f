/*
 * Holds a property's id, name and index letter; PurposePropertyAdapter groups rows by the letter
 * and finds sections with it.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * A purpose property; letter is its upper-case index letter ("#" if none).
 */
public class PurposePropertyBean implements Serializable {

    private long id;
    private String name;
    private String letter;

    public PurposePropertyBean() {
    }

    /**
     * Leaves letter null, so the adapter files the item under '#'.
     */
    public PurposePropertyBean(long id, String name) {
        this.id = id;
        this.name = name;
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

    public String getLetter() {
        return letter;
    }

    /**
     * Stored as given; the adapter compares only its first character.
     */
    public void setLetter(String letter) {
        this.letter = letter;
    }
}
