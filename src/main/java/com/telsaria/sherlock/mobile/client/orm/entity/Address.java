/*
 * Persisted address row keyed by UUID, holding a caption, free-form data, optional coordinates and
 * a link to restrictions, plus helpers that shorten captions for display. The static
 * getTerminalNormalizedCaption overloads work on captions alone: one strips a shared start caption
 * from another address, the other keeps only the text after the last comma. Both expect non-null
 * captions.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

import org.brooth.jeta.inject.Producer;

@Producer
@DatabaseTable(tableName = Address.TABLE_NAME)
public class Address extends UuidEntity {

    public static final String TABLE_NAME = "ADDRESS";

    public static final String ADDRESS_ID_COLUMN = "ADDRESS_ID";
    public static final String ADDRESS_RESTRICTIONS_ID_COLUMN = "ADDRESS_RESTRICTIONS_ID";
    public static final String ADDRESS_SEARCH_COLUMN = "ADDRESS_SEARCH";
    public static final String ADDRESS_SOURCE_COLUMN = "ADDRESS_SOURCE";
    public static final String CAPTION_COLUMN = "CAPTION";
    public static final String DATA_COLUMN = "ADDRESS_DATA";
    public static final String LATITUDE_COLUMN = "LATITUDE";
    public static final String LONGITUDE_COLUMN = "LONGITUDE";
    public static final String FROM_LATITUDE = "FROM_LATITUDE";
    public static final String FROM_LONGITUDE = "FROM_LONGITUDE";
    public static final String NOTE_COLUMN = "NOTE";
    public static final String PARENT_ID_COLUMN = "PARENT_ID";


    @DatabaseField(columnName = PARENT_ID_COLUMN)
    public UUID parentId;

    @DatabaseField(columnName = ADDRESS_SEARCH_COLUMN)
    public Boolean addressSearch;

    @DatabaseField(columnName = ADDRESS_ID_COLUMN)
    public UUID addressId;

    @DatabaseField(columnName = CAPTION_COLUMN)
    public String caption;

    @DatabaseField(columnName = DATA_COLUMN)
    public String data;

    @DatabaseField(columnName = LATITUDE_COLUMN)
    public Double latitude;

    @DatabaseField(columnName = LONGITUDE_COLUMN)
    public Double longitude;

    @DatabaseField(columnName = FROM_LATITUDE)
    public Double fromLatitude;

    @DatabaseField(columnName = FROM_LONGITUDE)
    public Double fromLongitude;

    @DatabaseField(columnName = ADDRESS_SOURCE_COLUMN)
    public AddressSource source;

    @Cascade
    @DatabaseField(columnName = ADDRESS_RESTRICTIONS_ID_COLUMN, foreign = true)
    public AddressesRestrictions restrictions;

    @DatabaseField(columnName = NOTE_COLUMN)
    public String note;

    public String getCaption() {
        return caption;
    }

    public boolean autocompleteRequired() {
        // True for autocomplete-sourced addresses always, and for SHAMROCK-sourced ones only while
        // either coordinate is missing; any other source, including null, gives false.
        return (source == AddressSource.PLACE_AUTOCOMPLETE) || (source == AddressSource.SHAMROCK && !hasCoordinates());
    }

    /**
     * Not a database column, so its contents do not survive a store-and-reload round trip.
     */
    public HashMap<String, String> fields;

    public boolean hasCoordinates() {
        return this.latitude != null && this.longitude != null;
    }

    /**
     * Example: start "Main St", another "Main St, 12." — the trimmed captions differ, removing
     * "Main St" leaves ", 12.", the leading comma goes, then the trailing dot, giving "12". Equal
     * trimmed captions return the other caption unchanged.
     */
    public static String getTerminalNormalizedCaption(Address startAddress, Address anotherAddress) {
        String anotherAddressCaption = anotherAddress.caption.trim();
        if (!anotherAddressCaption.equals(startAddress.getCaption().trim())) {
            // Pattern.quote makes the start caption match literally, so dots or brackets in it are
            // not read as regex; replaceFirst removes its first occurrence wherever it sits, not
            // only at the start.
            anotherAddressCaption = anotherAddressCaption.replaceFirst(Pattern.quote(startAddress.getCaption()), "").trim();
            // A space stands in for an empty result so charAt is never called on it; at most one
            // leading and one trailing dot or comma is removed.
            char firstChar = anotherAddressCaption.isEmpty() ? ' ' : anotherAddressCaption.charAt(0);
            if (firstChar == '.' || firstChar == ',')
                anotherAddressCaption = anotherAddressCaption.substring(1).trim();
            char lastChar = anotherAddressCaption.isEmpty() ? ' ' : anotherAddressCaption.charAt(anotherAddressCaption.length() - 1);
            if (lastChar == '.' || lastChar == ',')
                anotherAddressCaption = anotherAddressCaption.substring(0, anotherAddressCaption.length() - 1).trim();
        }
        return anotherAddressCaption;
    }

    public static String getTerminalNormalizedCaption(Address anotherAddress) {
        String anotherAddressCaption = anotherAddress.caption.trim();
        // Example: "12 Main St, London" has its last comma at 10, and 11 is within the last index
        // 17, so "London" is returned. With no comma the index is -1 and the whole trimmed caption
        // comes back; a trailing comma or an empty caption fails the check and is returned as is.
        return (anotherAddressCaption.lastIndexOf(',') + 1) <= (anotherAddressCaption.length() - 1)
                ? anotherAddressCaption.substring(anotherAddressCaption.lastIndexOf(',') + 1).trim()
                : anotherAddressCaption;
    }

}
