/*
 * Two stop kinds with one-letter ids, "P" and "D", and a reverse lookup from an id.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.enums;

import androidx.annotation.Nullable;

import com.telsaria.china.IdEnum;

public enum StopOperationType implements IdEnum<String> {

    PICKUP("P"),
    DROP("D");

    private String id;

    StopOperationType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Nullable
    public static StopOperationType getById(String id) {
        for (StopOperationType stopOperationType : StopOperationType.values()) {
            if (stopOperationType.getId().equals(id))
                return stopOperationType;
        }
        return null;
    }
}
