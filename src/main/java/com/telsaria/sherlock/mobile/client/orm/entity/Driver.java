/*
 * Persisted driver row keyed by UUID with contact details, vehicle description and an optional
 * last known position. getVehicleName builds display text from the vehicle fields, and setPosition
 * and getPosition convert between the two nullable coordinate columns and a maps LatLng.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Driver.TABLE_NAME)
public class Driver extends UuidEntity {

    public static final String TABLE_NAME = "DRIVER";

    public static final String NAME_COLUMN = "NAME";
    public static final String PHONE_COLUMN = "PHONE";
    public static final String PHOTO_ID_COLUMN = "PHOTO_ID";
    public static final String CAR_MODEL_COLUMN = "CAR_MODEL";
    public static final String CAR_REG_NUMBER_COLUMN = "CAR_REG_NUMBER";
    public static final String LATITUDE_COLUMN = "LATITUDE";
    public static final String LONGITUDE_COLUMN = "LONGITUDE";
    public static final String CALLSIGN_COLUMN = "CALLSIGN";
    public static final String VEHICLE_COLOR_COLUMN = "VEHICLE_COLOR";
    public static final String VEHICLE_MANUFACTURER_COLUMN = "VEHICLE_MANUFACTURER";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = PHONE_COLUMN)
    public String phone;

    @DatabaseField(columnName = PHOTO_ID_COLUMN)
    public UUID photoId;

    @DatabaseField(columnName = CAR_MODEL_COLUMN)
    public String carModel;

    @DatabaseField(columnName = CAR_REG_NUMBER_COLUMN)
    public String carRegNumber;

    @DatabaseField(columnName = CALLSIGN_COLUMN)
    public String callsign;

    @DatabaseField(columnName = LATITUDE_COLUMN)
    public Double latitude;

    @DatabaseField(columnName = LONGITUDE_COLUMN)
    public Double longitude;

    @DatabaseField(columnName = VEHICLE_COLOR_COLUMN)
    public String vehicleColor;

    @DatabaseField(columnName = VEHICLE_MANUFACTURER_COLUMN)
    public String vehicleManufacturer;

    public String getVehicleName() {
        // Blank parts are skipped: "Red", "Ford", "Focus" gives "Red Ford Focus", but with the
        // model blank the result is "Red Ford " with a trailing space, and all blank gives an
        // empty string.
        StringBuilder vehicleName = new StringBuilder();
        if (StringUtils.isNotBlank(vehicleColor))
            vehicleName.append(vehicleColor).append(" ");
        if (StringUtils.isNotBlank(vehicleManufacturer))
            vehicleName.append(vehicleManufacturer).append(" ");
        if (StringUtils.isNotBlank(carModel))
            vehicleName.append(carModel);
        return vehicleName.toString();
    }

    /**
     * The position must be non-null; both coordinates are overwritten together.
     */
    public void setPosition(LatLng position) {
        this.latitude = position.latitude;
        this.longitude = position.longitude;
    }

    public LatLng getPosition() {
        // Returns null unless both coordinates are set, so a half-filled position is never turned
        // into a LatLng.
        return (latitude != null && longitude != null)
                ? new LatLng(latitude, longitude)
                : null;
    }
}
