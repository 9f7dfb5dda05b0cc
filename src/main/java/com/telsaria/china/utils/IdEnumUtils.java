package com.telsaria.china.utils;

import com.telsaria.china.IdEnum;

/**
 * Lookups of IdEnum constants by their id.
 */
public final class IdEnumUtils {

    private IdEnumUtils() {
    }

    /**
     * The constant of the enum whose id equals the given one, or null when there is none. Ids are
     * compared with equals, so the id must have the enum's id type: 5 (an Integer) does not match
     * a Long id 5L. A class that is not an enum has no constants and gives null.
     */
    public static <E extends IdEnum<?>> E getById(Class<E> enumClass, Object id) {
        E[] constants = enumClass.getEnumConstants();
        if (constants == null || id == null) {
            return null;
        }
        for (E constant : constants) {
            if (id.equals(constant.getId())) {
                return constant;
            }
        }
        return null;
    }
}
