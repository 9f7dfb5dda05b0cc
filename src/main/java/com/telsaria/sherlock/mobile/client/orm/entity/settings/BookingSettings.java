/*
 * ORMLite row that ties a customer's booking configuration together. It points to nested settings
 * rows for caller, contact and passenger profiles, credit card, arrival pickup delay, job offers,
 * discounts and address restrictions, and adds display and feature flags of its own. The class
 * carries Jeta's @Producer, and the producer in BookingSettings_Metacode builds its instances for
 * ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.Cascade;
import com.telsaria.sherlock.mobile.client.orm.entity.BaseCustomerEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.brooth.jeta.inject.Producer;

@DatabaseTable(tableName = BookingSettings.TABLE_NAME)
@Producer
public class BookingSettings extends BaseCustomerEntity {

    public static final String TABLE_NAME = "BOOKING_SETTINGS";

    /**
     * The foreign columns hold ids of rows in the nested settings tables; the rest name plain
     * value columns.
     */
    public static final String CALLER_SETTINGS_ID_COLUMN = "CALLER_SETTINGS_ID";
    public static final String CONTACT_SETTINGS_ID_COLUMN = "CONTACT_SETTINGS_ID";
    public static final String PASSENGER_SETTINGS_ID_COLUMN = "PASSENGER_SETTINGS_ID";
    public static final String CREDIT_CARD_SETTINGS_ID_COLUMN = "CREDIT_CARD_SETTINGS_ID";
    public static final String ARRIVAL_PICKUP_DELAY_SETTINGS_ID_COLUMN = "ARRIVAL_PICKUP_DELAY_SETTINGS_ID";
    public static final String JOB_OFFER_SETTINGS_ID_COLUMN = "JOB_OFFER_SETTINGS_ID";
    public static final String DISCOUNT_SETTINGS_ID_COLUMN = "DISCOUNT_SETTINGS_ID";
    public static final String ETA_DURATION_MINUTES_COLUMN = "ETA_DURATION_MINUTES";
    public static final String ADDRESSES_RESTRICTIONS_ID_COLUMN = "ADDRESSES_RESTRICTIONS_ID";
    public static final String SHOW_PRICE_COLUMN = "SHOW_PRICE";
    public static final String SHOW_PASSENGERS_COLUMN = "SHOW_PASSENGERS";
    public static final String CAN_ENTER_REFERRAL_CODE_COLUMN = "CAN_ENTER_REFERRAL_CODE";
    public static final String SHIP_TERMINAL_PREBOOK_AVAILABLE_COLUMN = "SHIP_TERMINAL_PREBOOK_AVAILABLE";
    public static final String SHOW_PRICE_DESTINATION_UNKNOWN_COLUMN = "SHOW_PRICE_DESTINATION_UNKNOWN";
    public static final String DESTINATION_UNKNOWN_USED_COLUMN = "DESTINATION_UNKNOWN_USED_COLUMN";


    /**
     * With foreign = true and no foreignAutoRefresh, ORMLite writes only the referenced row's id
     * into this column. On load it gives a nested object with only its id filled in, so its other
     * fields need a separate refresh or query.
     */
    @Cascade
    @DatabaseField(foreign = true, columnName = CALLER_SETTINGS_ID_COLUMN)
    public ProfileSettings callerSettings;

    /**
     * Caller, contact and passenger settings share the ProfileSettings type and table but use
     * three distinct id columns, so each role can point to its own row.
     */
    @Cascade
    @DatabaseField(foreign = true, columnName = CONTACT_SETTINGS_ID_COLUMN)
    public ProfileSettings contactSettings;

    @Cascade
    @DatabaseField(foreign = true, columnName = PASSENGER_SETTINGS_ID_COLUMN)
    public ProfileSettings passengerSettings;

    @Cascade
    @DatabaseField(foreign = true, columnName = CREDIT_CARD_SETTINGS_ID_COLUMN)
    public CreditCardSettings creditCardSettings;

    @Cascade
    @DatabaseField(foreign = true, columnName = ARRIVAL_PICKUP_DELAY_SETTINGS_ID_COLUMN)
    public ArrivalPickupDelaySettings arrivalPickupDelaySettings;

    @Cascade
    @DatabaseField(foreign = true, columnName = JOB_OFFER_SETTINGS_ID_COLUMN)
    public JobOfferSettings jobOfferSettings;

    @Cascade
    @DatabaseField(foreign = true, columnName = DISCOUNT_SETTINGS_ID_COLUMN)
    public DiscountSettings discountSettings;

    /**
     * Links the AddressesRestrictions row whose flags decide which address roles are restricted.
     */
    @Cascade
    @DatabaseField(foreign = true, columnName = ADDRESSES_RESTRICTIONS_ID_COLUMN)
    public AddressesRestrictions restrictions;

    @DatabaseField(columnName = SHOW_PRICE_COLUMN)
    public boolean showPrice;

    @DatabaseField(columnName = SHOW_PASSENGERS_COLUMN)
    public boolean showPassengers;

    @DatabaseField(columnName = CAN_ENTER_REFERRAL_CODE_COLUMN)
    public boolean canEnterReferralCode;

    /**
     * Boxed Integer, so null is distinct from zero minutes, while the boolean flags around it are
     * false on a new instance.
     */
    @DatabaseField(columnName = ETA_DURATION_MINUTES_COLUMN)
    public Integer etaDurationMinutes;

    @DatabaseField(columnName = SHIP_TERMINAL_PREBOOK_AVAILABLE_COLUMN)
    public boolean shipTerminalPrebookAvailable;

    @DatabaseField(columnName = SHOW_PRICE_DESTINATION_UNKNOWN_COLUMN)
    public boolean showPriceForDestinationUnknown;

    @DatabaseField(columnName = DESTINATION_UNKNOWN_USED_COLUMN)
    public boolean destinationUnknownUsed;
}
