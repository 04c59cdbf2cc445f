/*
 * Holds one friend's head image, name, nickname, phone and country code, two long profit values,
 * and the ints renGouNum and friends, as plain fields with getters and setters.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * A user registered with this user's invite code.
 */
public class FriendsBean implements Serializable {

    private String headImg;
    private String name;
    /**
     * name and nickName are separate fields, both null until set, and neither falls back to the
     * other.
     */
    private String nickName;
    /**
     * countryCode and phone are kept as two strings and are not joined here.
     */
    private String countryCode;
    private String phone;
    /**
     * directProfit and totalProfit are longs; nothing here requires one to stay within the other.
     */
    private long directProfit;
    private long totalProfit;
    /**
     * renGouNum and friends are ints that default to 0, so an absent value reads as zero.
     */
    private int renGouNum;
    private int friends;

    public FriendsBean() {
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getDirectProfit() {
        return directProfit;
    }

    public void setDirectProfit(long directProfit) {
        this.directProfit = directProfit;
    }

    public long getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(long totalProfit) {
        this.totalProfit = totalProfit;
    }

    public int getRenGouNum() {
        return renGouNum;
    }

    public void setRenGouNum(int renGouNum) {
        this.renGouNum = renGouNum;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }
}
