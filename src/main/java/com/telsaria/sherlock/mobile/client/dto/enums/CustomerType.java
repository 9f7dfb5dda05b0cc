/*
 * Customer categories with string ids equal to their names; getById walks the three constants and
 * returns the exact, case-sensitive match, or null for any other id, null included.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import androidx.annotation.Nullable;

import com.telsaria.china.IdEnum;

public enum CustomerType implements IdEnum<String> {
    CORPORATE("CORPORATE"),
    RETAIL("RETAIL"),
    ANONYMOUS("ANONYMOUS");

    private String id;

    CustomerType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Nullable
    public static CustomerType getById(String id) {
        for (CustomerType type: CustomerType.values()) {
            if (type.getId().equals(id)) {
                return type;
            }
        }
        return null;
    }
}
