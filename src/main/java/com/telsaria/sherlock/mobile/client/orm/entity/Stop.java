/*
 * Persists one stop of a booking in the STOP table, with an order value, notes and an operation
 * type. Address, delivery details, contact and arrival details are foreign rows marked @Cascade,
 * and the link back to BookingDetails carries no @Cascade. The position helpers choose coordinates
 * through a fallback chain, so a stop can carry its own override point instead of its address's.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = Stop.TABLE_NAME)
public class Stop extends UuidEntity {

    public static final String TABLE_NAME = "STOP";

    public static final String ORDER_COLUMN = "ORDER";
    public static final String NOTES_COLUMN = "NOTES";
    public static final String ADDRESS_ID_COLUMN = "ADDRESS_ID";
    public static final String FROM_LATITUDE = "FROM_LATITUDE";
    public static final String FROM_LONGITUDE = "FROM_LONGITUDE";
    public static final String PAYMENT_ADDRESS_COLUMN = "PAYMENT_ADDRESS_COLUMN";
    public static final String OPERATION_TYPE_COLUMN = "OPERATION_TYPE_COLUMN";

    public static final String BOOKING_DETAILS_ID_COLUMN = "BOOKING_DETAILS_ID";
    public static final String CONTACT_ID_COLUMN = "CONTACT_ID";
    public static final String ARRIVAL_DETAILS_ID_COLUMN = "ARRIVAL_DETAILS_ID";
    public static final String DELIVERY_DETAILS_ID_COLUMN = "DELIVERY_DETAILS_ID";

    @DatabaseField(columnName = ADDRESS_ID_COLUMN, foreign = true)
    @Cascade
    public Address address;

    @DatabaseField(columnName = ORDER_COLUMN)
    public Integer order;

    @DatabaseField(columnName = NOTES_COLUMN)
    public String notes;

    /**
     * Optional override coordinates for this stop; when they are null, the getters fall back to
     * the address.
     */
    @DatabaseField(columnName = FROM_LATITUDE)
    public Double fromLatitude;

    @DatabaseField(columnName = FROM_LONGITUDE)
    public Double fromLongitude;

    @DatabaseField(columnName = PAYMENT_ADDRESS_COLUMN)
    public Boolean paymentAddress;

    @DatabaseField(columnName = DELIVERY_DETAILS_ID_COLUMN, foreign = true)
    @Cascade
    public DeliveryDetails deliveryDetails;

    @DatabaseField(columnName = OPERATION_TYPE_COLUMN)
    public StopOperationType operationType;

    @DatabaseField(columnName = BOOKING_DETAILS_ID_COLUMN, foreign = true)
    public BookingDetails bookingDetails;

    @DatabaseField(columnName = CONTACT_ID_COLUMN, foreign = true)
    @Cascade
    public Contact contact;

    @DatabaseField(columnName = ARRIVAL_DETAILS_ID_COLUMN, foreign = true)
    @Cascade
    public ArrivalDetails arrivalDetails;

    public Stop() {
    }

    public Stop(Address address) {
        this.address = address;
    }

    /**
     * Returns the first non-null of the stop's own fromLatitude, the address's fromLatitude, then
     * the address's latitude. For example, with no stop override, a null address fromLatitude and
     * an address latitude of 51.5, it returns 51.5. The address must be non-null whenever the stop
     * has no override.
     */
    public Double getStopLatitude() {
        if (fromLatitude != null) {
            return fromLatitude;
        } else if (address.fromLatitude != null) {
            return address.fromLatitude;
        } else {
            return address.latitude;
        }
    }

    /**
     * Uses the same fallback chain as the latitude but checks it separately, so latitude and
     * longitude can come from different sources when only one override is set.
     */
    public Double getStopLongitude() {
        if (fromLongitude != null) {
            return fromLongitude;
        } else if (address.fromLongitude != null) {
            return address.fromLongitude;
        } else {
            return address.longitude;
        }
    }

    /**
     * LatLng takes primitive doubles, so a null from either getter throws NullPointerException on
     * unboxing.
     */
    public LatLng getStopPosition() {
        return new LatLng(getStopLatitude(), getStopLongitude());
    }
}
