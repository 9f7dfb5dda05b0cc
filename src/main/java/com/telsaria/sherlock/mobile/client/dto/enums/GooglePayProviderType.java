/*
 * Google Pay provider kinds, each exposing through IdEnum a string id equal to its constant name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum GooglePayProviderType implements IdEnum<String> {
    STRIPE("STRIPE"),
    TEST("TEST");

    private String id;

    GooglePayProviderType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
