/*
 * ORMLite row of system-wide settings that links the airport, train and ship terminal stop
 * settings rows through foreign id columns. Its other fields are plain public values with no
 * @DatabaseField, so ORMLite does not map them to columns of this table.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.brooth.jeta.inject.Producer;

@DatabaseTable(tableName = SystemSettings.TABLE_NAME)
@Producer
public class SystemSettings extends UuidEntity {

    public static final String TABLE_NAME = "SYSTEM_SETTINGS";

    public static final String AIRPORT_STOP_SETTINGS_ID_COLUMN = "AIRPORT_STOP_SETTINGS_ID";
    public static final String TRAIN_STOP_SETTINGS_ID_COLUMN = "TRAIN_STOP_SETTINGS_ID";
    public static final String SHIP_TERMINAL_STOP_SETTINGS_ID_COLUMN = "SHIP_TERMINAL_STOP_SETTINGS_ID";

    /**
     * The foreign mapping stores only the linked row's id here, and unless it is refreshed, the
     * loaded object carries just that id.
     */
    @Cascade
    @DatabaseField(foreign = true, columnName = AIRPORT_STOP_SETTINGS_ID_COLUMN)
    public AirportStopSettings airportStopSettings;

    @Cascade
    @DatabaseField(foreign = true, columnName = TRAIN_STOP_SETTINGS_ID_COLUMN)
    public TrainStopSettings trainStopSettings;

    @Cascade
    @DatabaseField(foreign = true, columnName = SHIP_TERMINAL_STOP_SETTINGS_ID_COLUMN)
    public ShipTerminalStopSettings shipTerminalStopSettings;

    /**
     * Every field from here on is a boxed type or a String, so each starts null on a new instance
     * and may stay null. Code that reads them must check for null before unboxing.
     */
    public Boolean showDriverDetails;
    public Boolean enableWhatsapp;
    public Boolean enableW3W;
    public Integer driverPositionRefreshPeriod;
    public Integer carsOnMapRefreshPeriod;
    public Integer maxPrebookingDays;
    public Boolean referralProgramEnabled;
    public Boolean showReferralCodeUsageCount;
    public Integer jobDetailsRefreshPeriod;
    public Integer passengerPositionRefreshIntervalSec;
    public Integer addressPositionSearchDistance;
    public Integer addressLoadingLimit;
    public Integer maxAsDirectedMinutes;
    public String customerServicePhone;
    public String timeZoneID;
    public String website;
    public String supportEmail;
    public String privacyPolicyUrl;
    public String termsAndConditionUrl;
    public String pricingPolicyURL;
    public Boolean showPassengerLocationToDriver;
    public Boolean displayCarsOnMap;
    public Boolean showReferralCodeExpirationDate;
    public Boolean inAppRating;
}
