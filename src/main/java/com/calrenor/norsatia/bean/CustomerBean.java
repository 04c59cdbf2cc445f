/*
 * Carries a customer's name, phone, sex, city, property, area and house type ids, price bounds and
 * remark as plain fields; the setters store whatever they get, with no checks.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * A customer reported by an agent.
 */
public class CustomerBean implements Serializable {

    /**
     * A primitive long, so a customer not yet given an id reads 0.
     */
    private long id;
    private String name;
    private String phone;
    private String countryCode;
    /**
     * An int here, while UserBean keeps sex as a String, so the two don't match without a
     * conversion.
     */
    private int sex;
    /**
     * cityName and propertyName are stored next to their ids, and the setters don't keep each pair
     * in step.
     */
    private long cityId;
    private String cityName;
    private long propertyId;
    private String propertyName;
    /**
     * Area ids and house type ids are each held as one String. The grid adapters return lists of
     * selected beans, and this class sets no format for joining their ids.
     */
    private String areaIds;
    private String houseTypeIds;
    /**
     * Both bounds default to 0, and nothing requires minPrice to be at most maxPrice.
     */
    private int minPrice;
    private int maxPrice;
    private String remark;

    public CustomerBean() {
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public String getHouseTypeIds() {
        return houseTypeIds;
    }

    public void setHouseTypeIds(String houseTypeIds) {
        this.houseTypeIds = houseTypeIds;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
