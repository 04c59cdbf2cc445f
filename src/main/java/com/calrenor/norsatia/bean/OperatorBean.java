/*
 * Holds an operator's code, short name and full name as three strings, all null until set;
 * LoginBean keeps only an operatorCode string, not this bean.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * An operator (tenant) an account belongs to.
 */
public class OperatorBean implements Serializable {

    private String code;
    private String shortName;
    private String name;

    public OperatorBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
