/*
 * Returns a new empty HashMap typed by the caller; the presenters use it for request parameters.
 */
package com.calrenor.norsatia.util;

import java.util.HashMap;

public class ObjectUtil {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
