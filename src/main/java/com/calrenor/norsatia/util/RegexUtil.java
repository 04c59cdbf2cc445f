package com.calrenor.norsatia.util;

public class RegexUtil {

    /** True when s is one or more digits only. */
    public static boolean checkNum(String s) {
        return s != null && s.matches("[0-9]+");
    }
}
