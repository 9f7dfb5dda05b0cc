/*
 * Lists where an address came from; each constant carries a string id equal to its own name,
 * exposed through IdEnum, and getById maps such an id back to a constant.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import androidx.annotation.Nullable;

import com.telsaria.china.IdEnum;

public enum AddressSource implements IdEnum<String> {
    GOOGLE_PLACE("GOOGLE_PLACE"),
    GOOGLE_GEO("GOOGLE_GEO"),
    THIRD_PARTY("THIRD_PARTY"),
    MANUAL("MANUAL"),
    UNKNOWN("UNKNOWN"),
    ADDRESS_BOOK("ADDRESS_BOOK"),
    SPECIAL_PLACE("SPECIAL_PLACE"),
    MEETING_POINT("MEETING_POINT"),
    AIRPORT("AIRPORT"),
    AIRPORT_TERMINAL("AIRPORT_TERMINAL"),
    AIRPORT_MEETING_POINT("AIRPORT_MEETING_POINT"),
    TRAIN("TRAIN"),
    TRAIN_MEETING_POINT("TRAIN_MEETING_POINT"),
    SHIP_TERMINAL("SHIP_TERMINAL"),
    BERTH("BERTH"),
    BOOKING_ADDRESS("BOOKING_ADDRESS"),
    CUSTOMER_ADDRESS("CUSTOMER_ADDRESS"),
    PROPOSED_ADDRESS("PROPOSED_ADDRESS"),
    YANDEX_PLACE("YANDEX_PLACE"),
    PLACE_AUTOCOMPLETE("PLACE_AUTOCOMPLETE"),
    W3W("W3W"),
    RESTRICTED_INTERNAL_ADDRESS("RESTRICTED_INTERNAL_ADDRESS"),
    SHAMROCK("SHAMROCK");

    private String id;

    AddressSource(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Scans values() in declaration order with a case-sensitive equals, so "MANUAL" gives MANUAL
     * while "manual", an unknown id or null gives null; callers must handle that null.
     */
    @Nullable
    public static AddressSource getById(String id) {
        for (AddressSource source: AddressSource.values()) {
            if (source.getId().equals(id)) {
                return source;
            }
        }
        return null;
    }
}
