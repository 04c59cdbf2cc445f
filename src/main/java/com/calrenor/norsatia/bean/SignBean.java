/*
 * Holds days, seven per-day ints day1 to day7, a flag, and two long values straw and grain, as
 * plain fields with getters and setters.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * Daily sign-in state: streak, reward per day, signed today.
 */
public class SignBean implements Serializable {

    private int days;
    /**
     * These are seven separate fields rather than an array, so code reading them by index has to
     * pick the matching getter, day1 for the first.
     */
    private int day1;
    private int day2;
    private int day3;
    private int day4;
    private int day5;
    private int day6;
    private int day7;
    /**
     * False until set.
     */
    private boolean flag;
    /**
     * Longs like the fields of the same names in UserBean; this class keeps its own values and
     * does not update the user's.
     */
    private long straw;
    private long grain;

    public SignBean() {
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDay1() {
        return day1;
    }

    public void setDay1(int day1) {
        this.day1 = day1;
    }

    public int getDay2() {
        return day2;
    }

    public void setDay2(int day2) {
        this.day2 = day2;
    }

    public int getDay3() {
        return day3;
    }

    public void setDay3(int day3) {
        this.day3 = day3;
    }

    public int getDay4() {
        return day4;
    }

    public void setDay4(int day4) {
        this.day4 = day4;
    }

    public int getDay5() {
        return day5;
    }

    public void setDay5(int day5) {
        this.day5 = day5;
    }

    public int getDay6() {
        return day6;
    }

    public void setDay6(int day6) {
        this.day6 = day6;
    }

    public int getDay7() {
        return day7;
    }

    public void setDay7(int day7) {
        this.day7 = day7;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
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
}
