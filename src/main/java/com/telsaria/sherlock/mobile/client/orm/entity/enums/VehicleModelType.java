/*
 * Vehicle categories whose ids equal their constant names, with a nullable reverse lookup from a
 * stored id.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.enums;

import androidx.annotation.Nullable;

import com.google.common.base.Objects;
import com.telsaria.china.IdEnum;

public enum VehicleModelType implements IdEnum<String>
{
    SEDAN("SEDAN"),
    HATCHBACK("HATCHBACK"),
    ESTATE("ESTATE"),
    BUSINESS("BUSINESS"),
    LUXURY("LUXURY"),
    MINIVAN("MINIVAN"),
    SUV("SUV"),
    VAN("VAN"),
    BLACK_CAB("BLACK_CAB"),
    ANY_VEHICLE("ANY_VEHICLE");

    private String id;

    VehicleModelType(String id)
    {
        this.id = id;
    }

    @Override
    public String getId()
    {
        return this.id;
    }

    @Nullable
    public static VehicleModelType fromId(@Nullable String id) {
        if (id == null)
            return null;

        for (VehicleModelType vehicleModelType : VehicleModelType.values()) {
            if (Objects.equal(vehicleModelType.getId(), id))
                return vehicleModelType;
        }
        return null;
    }
}
