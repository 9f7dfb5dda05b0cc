/*
 * ORMLite row of airport stop settings, built on BaseStopSettings. It says which details, such as
 * airline, terminal, arrival origin, flight number and pickup time delay, are required, and for
 * some of them adds separate show and require flags for prebooked trips. Each field takes its
 * column name from the paired constant, so changing a constant's value changes the stored column.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = AirportStopSettings.TABLE_NAME)
public class AirportStopSettings extends BaseStopSettings {

    public static final String TABLE_NAME = "AIRPORT_STOP_SETTINGS";

    /**
     * Airline, flight number and pickup time delay each have three flags: a general requirement,
     * plus prebook show and prebook require. Terminal and arrival origin have only the general
     * requirement.
     */
    public static final String AIRLINE_REQUIRED_COLUMN = "AIRLINE_REQUIRED";
    public static final String AIRLINE_SHOW_FOR_PREBOOK_COLUMN = "AIRLINE_SHOW_FOR_PREBOOK";
    public static final String AIRLINE_REQUIRE_FOR_PREBOOK_COLUMN = "AIRLINE_REQUIRE_FOR_PREBOOK";

    public static final String TERMINAL_REQUIRED_COLUMN = "TERMINAL_REQUIRED";

    public static final String ARRIVAL_FROM_REQUIRED_COLUMN = "ARRIVAL_FROM_REQUIRED";

    public static final String FLIGHT_NUMBER_REQUIRED_COLUMN = "FLIGHT_NUMBER_REQUIRED";
    public static final String FLIGHT_NUMBER_SHOW_FOR_PREBOOK_COLUMN = "FLIGHT_NUMBER_SHOW_FOR_PREBOOK";
    public static final String FLIGHT_NUMBER_REQUIRE_FOR_PREBOOK_COLUMN = "FLIGHT_NUMBER_REQUIRE_FOR_PREBOOK";
    public static final String MANDATORY_VALID_FLIGHT_NUMBER_COLUMN = "MANDATORY_VALID_FLIGHT_NUMBER";

    public static final String PICKUP_TIME_DELAY_REQUIRED_COLUMN = "PICKUP_TIME_DELAY_REQUIRED";
    public static final String PICKUP_TIME_DELAY_SHOW_FOR_PREBOOK_COLUMN = "PICKUP_TIME_DELAY_SHOW_FOR_PREBOOK";
    public static final String PICKUP_TIME_DELAY_REQUIRE_FOR_PREBOOK_COLUMN = "PICKUP_TIME_DELAY_REQUIRE_FOR_PREBOOK";

    public static final String AIRPORTS_USED_COLUMN = "AIRPORTS_USED";

    /**
     * The prebook flags are boxed Boolean, so they can hold null as well as true or false, and
     * callers must check for null before unboxing. The required flags and airportsUsed are
     * primitive and are false on a new instance.
     */
    @DatabaseField(columnName = AIRLINE_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean airlineShowForPrebook;

    @DatabaseField(columnName = AIRLINE_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean airlineRequireForPrebook;

    @DatabaseField(columnName = PICKUP_TIME_DELAY_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean pickupTimeDelayShowForPrebook;

    @DatabaseField(columnName = PICKUP_TIME_DELAY_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean pickupTimeDelayRequireForPrebook;

    @DatabaseField(columnName = FLIGHT_NUMBER_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean flightNumberShowForPrebook;

    @DatabaseField(columnName = FLIGHT_NUMBER_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean flightNumberRequireForPrebook;

    @DatabaseField(columnName = AIRLINE_REQUIRED_COLUMN)
    public boolean airlineRequired;

    @DatabaseField(columnName = TERMINAL_REQUIRED_COLUMN)
    public boolean terminalRequired;

    @DatabaseField(columnName = ARRIVAL_FROM_REQUIRED_COLUMN)
    public boolean arrivalFromRequired;

    @DatabaseField(columnName = PICKUP_TIME_DELAY_REQUIRED_COLUMN)
    public boolean pickupTimeDelayRequired;

    @DatabaseField(columnName = AIRPORTS_USED_COLUMN)
    public boolean airportsUsed;

    @DatabaseField(columnName = FLIGHT_NUMBER_REQUIRED_COLUMN)
    public boolean flightNumberRequired;

    /**
     * Boxed like the prebook flags, unlike flightNumberRequired, so null is a separate state from
     * false here.
     */
    @DatabaseField(columnName = MANDATORY_VALID_FLIGHT_NUMBER_COLUMN)
    public Boolean mandatoryValidFlightNumber;
}
