/*
 * Holds the token, account id, phone, operator code, agent type and a few flags and labels from a
 * login. The application saves it as fastjson text and treats its presence as logged in.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * Result of a login or registration step; null in the app when logged out.
 */
public class LoginBean implements Serializable {

    /**
     * Stored as given; nothing here checks that the token is non-empty.
     */
    private String token;
    /**
     * A boxed Long, so it stays null when the parsed JSON has no id, where a primitive would read
     * 0.
     */
    private Long id;
    private String phone;
    private String countryCode;
    private String operatorCode;
    /**
     * Also boxed, so a missing agent type is null, and unboxing it into an int would throw.
     */
    private Integer agentType;
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean complete;
    private String currencyType;
    private String versionCopyRight;
    /**
     * Kept apart from UserBean's nickName; neither copies the other here.
     */
    private String nickName;

    public LoginBean() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public Integer getAgentType() {
        return agentType;
    }

    public void setAgentType(Integer agentType) {
        this.agentType = agentType;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getVersionCopyRight() {
        return versionCopyRight;
    }

    public void setVersionCopyRight(String versionCopyRight) {
        this.versionCopyRight = versionCopyRight;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
