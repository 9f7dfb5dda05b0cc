/*
 * ORMLite row of three address restriction flags, one for each stop role, with queries that answer
 * for a single search type or for any role.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import androidx.annotation.NonNull;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = AddressesRestrictions.TABLE_NAME)
public class AddressesRestrictions extends UuidEntity {

    public static final String TABLE_NAME = "ADDRESSES_RESTRICTIONS";

    public static final String PICKUP_RESTRICTED_COLUMN = "PICKUP_RESTRICTED";
    public static final String DROP_RESTRICTED_COLUMN = "DROP_RESTRICTED";
    public static final String INTERMEDIATE_RESTRICTED_COLUMN = "INTERMEDIATE_RESTRICTED";

    /**
     * All three flags start false, so a newly built instance restricts nothing until values are
     * set or loaded.
     */
    @DatabaseField(columnName = PICKUP_RESTRICTED_COLUMN)
    public boolean pickupRestricted = false;

    @DatabaseField(columnName = DROP_RESTRICTED_COLUMN)
    public boolean dropRestricted = false;

    @DatabaseField(columnName = INTERMEDIATE_RESTRICTED_COLUMN)
    public boolean intermediateRestricted = false;

    public boolean anyRestrictions() {
        return pickupRestricted || dropRestricted || intermediateRestricted;
    }

    /**
     * Picks the flag that matches the search type, and any other type falls back to
     * anyRestrictions. For example, with only dropRestricted true, PICKUP gives false, while a
     * type outside the three cases gives true. Passing null throws at the switch.
     */
    public boolean isRestricted(@NonNull AddressSearchType addressSearchType) {
        switch (addressSearchType) {
            case PICKUP:
                return pickupRestricted;
            case INTERMEDIATE:
                return intermediateRestricted;
            case DROPOFF:
                return dropRestricted;
            default:
                return anyRestrictions();
        }
    }
}
