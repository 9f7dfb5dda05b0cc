package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Minutes the driver waits after a flight or train arrives, offered as the default delay.
 */
@DatabaseTable(tableName = ArrivalPickupDelaySettings.TABLE_NAME)
public class ArrivalPickupDelaySettings extends UuidEntity {

    public static final String TABLE_NAME = "ARRIVAL_PICKUP_DELAY_SETTINGS";

    public static final String AIRPORT_PICKUP_TIME_DELAY_COLUMN = "AIRPORT_PICKUP_TIME_DELAY";
    public static final String TRAIN_PICKUP_TIME_DELAY_COLUMN = "TRAIN_PICKUP_TIME_DELAY";

    @DatabaseField(columnName = AIRPORT_PICKUP_TIME_DELAY_COLUMN)
    public int airportPickupTimeDelay;

    @DatabaseField(columnName = TRAIN_PICKUP_TIME_DELAY_COLUMN)
    public int trainPickupTimeDelay;
}
