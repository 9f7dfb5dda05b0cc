package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum BookingOperationType implements IdEnum<String> {
    CREATE("CREATE"),
    AMEND("AMEND"),
    REPEAT("REPEAT"),
    RETURN("RETURN");

    private String id;

    BookingOperationType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
