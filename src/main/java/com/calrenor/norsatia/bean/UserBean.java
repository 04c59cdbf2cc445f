/*
 * Holds the logged-in user's profile as plain fields with getters and setters. The application
 * saves it as fastjson text under its own key and restores it only together with a saved login. On
 * logout it is replaced by a new empty bean, in which id and agentType are null, numbers are 0 and
 * strings are null.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * The logged-in user's details (empty when nobody is logged in).
 */
public class UserBean implements Serializable {

    /**
     * Boxed, so an empty bean has a null id, and unboxing it before a user is loaded throws.
     */
    private Long id;
    private Integer agentType;
    /**
     * status, authStatus and bankCards are ints that read 0 when unset, so an unset value and a
     * real 0 look the same.
     */
    private int status;
    private int authStatus;
    private int bankCards;
    private String countryCode;
    /**
     * straw and grain are longs; SignBean has fields of the same names that are not linked to
     * these.
     */
    private long straw;
    private long grain;
    /**
     * headImg, inviteCode, nickName and phone are plain strings, all null in an empty bean.
     */
    private String headImg;
    private String inviteCode;
    private String nickName;
    private String phone;
    /**
     * A String here, whereas CustomerBean holds sex as an int.
     */
    private String sex;
    /**
     * Firm and store each keep an id and a name side by side, and the setters don't keep a pair
     * consistent.
     */
    private long firmId;
    private String firmName;
    private long storeId;
    private String storeName;

    public UserBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAgentType() {
        return agentType;
    }

    public void setAgentType(Integer agentType) {
        this.agentType = agentType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getBankCards() {
        return bankCards;
    }

    public void setBankCards(int bankCards) {
        this.bankCards = bankCards;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getStraw() {
        return straw;
    }

    public void setStraw(long straw) {
        this.straw = straw;
    }

    public long getGrain() {
        return grain;
    }

    public void setGrain(long grain) {
        this.grain = grain;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getFirmId() {
        return firmId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Lists all seventeen fields in declaration order; an empty bean prints as UserBean{id=null,
     * agentType=null, status=0, ... storeName=null}.
     */
    @Override
    public String toString() {
        return "UserBean{id=" + id
                + ", agentType=" + agentType
                + ", status=" + status
                + ", authStatus=" + authStatus
                + ", bankCards=" + bankCards
                + ", countryCode=" + countryCode
                + ", straw=" + straw
                + ", grain=" + grain
                + ", headImg=" + headImg
                + ", inviteCode=" + inviteCode
                + ", nickName=" + nickName
                + ", phone=" + phone
                + ", sex=" + sex
                + ", firmId=" + firmId
                + ", firmName=" + firmName
                + ", storeId=" + storeId
                + ", storeName=" + storeName + "}";
    }
}
