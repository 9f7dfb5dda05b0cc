package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A corporate booking reference (cost centre, order number, ...) and the value entered for it.
 * A reference that dependOn another (by its server id) is checked together with it. The server's
 * id is kept in serverEntityId.
 */
@DatabaseTable(tableName = Reference.TABLE_NAME)
public class Reference extends UuidEntity {

    public static final String TABLE_NAME = "REFERENCE";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String NAME_COLUMN = "NAME";
    public static final String VALUE_COLUMN = "REFERENCE_VALUE";
    public static final String TOOLTIP_COLUMN = "TOOLTIP";
    public static final String PATTERN_COLUMN = "PATTERN";
    public static final String DEFAULT_OPTION_COLUMN = "DEFAULT_OPTION";
    public static final String DEPEND_ON_COLUMN = "DEPEND_ON";
    public static final String MANDATORY_COLUMN = "MANDATORY";
    public static final String MUST_BE_IN_LIST_COLUMN = "MUST_BE_IN_LIST";
    public static final String SHOW_OPTIONS_COLUMN = "SHOW_OPTIONS";
    public static final String BOOKING_DETAILS_ID_COLUMN = "BOOKING_DETAILS_ID";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = VALUE_COLUMN)
    public String value;

    @DatabaseField(columnName = TOOLTIP_COLUMN)
    public String tooltip;

    @DatabaseField(columnName = PATTERN_COLUMN)
    public String pattern;

    @DatabaseField(columnName = DEFAULT_OPTION_COLUMN)
    public String defaultOption;

    @DatabaseField(columnName = DEPEND_ON_COLUMN)
    public UUID dependOn;

    @DatabaseField(columnName = MANDATORY_COLUMN)
    public boolean mandatory;

    @DatabaseField(columnName = MUST_BE_IN_LIST_COLUMN)
    public boolean mustBeInList;

    @DatabaseField(columnName = SHOW_OPTIONS_COLUMN)
    public boolean showOptions;

    @DatabaseField(columnName = BOOKING_DETAILS_ID_COLUMN, foreign = true)
    public BookingDetails bookingDetails;

    public Reference() {
    }

    /**
     * Copy constructor. It keeps the local id, so the copy refers to the same stored row.
     */
    public Reference(Reference reference) {
        this.id = reference.id;
        this.serverEntityId = reference.serverEntityId;
        this.name = reference.name;
        this.value = reference.value;
        this.tooltip = reference.tooltip;
        this.pattern = reference.pattern;
        this.defaultOption = reference.defaultOption;
        this.dependOn = reference.dependOn;
        this.mandatory = reference.mandatory;
        this.mustBeInList = reference.mustBeInList;
        this.showOptions = reference.showOptions;
        this.bookingDetails = reference.bookingDetails;
    }

    /**
     * A copy holding another value, to be checked before the reference itself takes it.
     */
    public Reference(Reference reference, String value) {
        this(reference);
        this.value = value;
    }
}
