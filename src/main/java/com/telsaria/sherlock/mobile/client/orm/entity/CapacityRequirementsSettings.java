package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * How much room a service's car has, in capacity units: each passenger and bag takes its units,
 * and the boot holds bagsCapacityUnits. The required flags say at which transport stops the
 * passenger count and luggage must be given.
 */
@DatabaseTable(tableName = CapacityRequirementsSettings.TABLE_NAME)
public class CapacityRequirementsSettings extends UuidEntity {

    public static final String TABLE_NAME = "CAPACITY_REQUIREMENTS_SETTINGS";

    public static final String BAGS_CAPACITY_UNITS_COLUMN = "BAGS_CAPACITY_UNITS";
    public static final String BIG_BAG_CAPACITY_UNITS_COLUMN = "BIG_BAG_CAPACITY_UNITS";
    public static final String PASSENGER_CAPACITY_UNITS_COLUMN = "PASSENGER_CAPACITY_UNITS";
    public static final String SMALL_BAG_CAPACITY_UNITS_COLUMN = "SMALL_BAG_CAPACITY_UNITS";
    public static final String REQUIRED_FOR_AIRPORTS_COLUMN = "REQUIRED_FOR_AIRPORTS";
    public static final String REQUIRED_FOR_SHIPS_COLUMN = "REQUIRED_FOR_SHIPS";
    public static final String REQUIRED_FOR_TRAINS_COLUMN = "REQUIRED_FOR_TRAINS";
    public static final String ALLOW_LARGE_BAGS_IN_INTERIOR_COLUMN = "ALLOW_LARGE_BAGS_IN_INTERIOR";

    @DatabaseField(columnName = BAGS_CAPACITY_UNITS_COLUMN)
    public int bagsCapacityUnits;

    @DatabaseField(columnName = BIG_BAG_CAPACITY_UNITS_COLUMN)
    public double bigBagCapacityUnits;

    @DatabaseField(columnName = PASSENGER_CAPACITY_UNITS_COLUMN)
    public double passengerCapacityUnits;

    @DatabaseField(columnName = SMALL_BAG_CAPACITY_UNITS_COLUMN)
    public double smallBagCapacityUnits;

    @DatabaseField(columnName = REQUIRED_FOR_AIRPORTS_COLUMN)
    public boolean requiredForAirports;

    @DatabaseField(columnName = REQUIRED_FOR_SHIPS_COLUMN)
    public boolean requiredForShips;

    @DatabaseField(columnName = REQUIRED_FOR_TRAINS_COLUMN)
    public boolean requiredForTrains;

    @DatabaseField(columnName = ALLOW_LARGE_BAGS_IN_INTERIOR_COLUMN)
    public boolean allowLargeBagsInInterior;
}
