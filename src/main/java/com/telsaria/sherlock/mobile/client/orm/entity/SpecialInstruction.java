/*
 * Stores one special instruction attached to a booking in the SPECIAL_INSTRUCTION table, linked
 * through BOOKING_DETAILS_ID to its BookingDetails row. It can be built from a
 * SpecialInstructionFieldDto definition, which it also keeps in memory.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = SpecialInstruction.TABLE_NAME)
public class SpecialInstruction extends UuidEntity {

    public static final String TABLE_NAME = "SPECIAL_INSTRUCTION";

    public static final String NAME_COLUMN = "NAME";
    public static final String CODE_COLUMN = "CODE";
    public static final String TYPE_ID_COLUMN = "TYPE_ID";
    public static final String VALUE_COLUMN = "SPECIAL_INSTRUCTION_VALUE";
    public static final String BOOKING_DETAILS_ID_COLUMN = "BOOKING_DETAILS_ID";

    /**
     * Neither field nor selected has a column, so a row read back from the database has a null
     * field and selected set to true.
     */
    public SpecialInstructionFieldDto field;
    public boolean selected = true;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = CODE_COLUMN)
    public String code;

    @DatabaseField(columnName = TYPE_ID_COLUMN)
    public UUID typeId;

    @DatabaseField(columnName = VALUE_COLUMN)
    public String value;

    @DatabaseField(columnName = BOOKING_DETAILS_ID_COLUMN, foreign = true)
    public BookingDetails bookingDetails;

    public SpecialInstruction(){}

    /**
     * Takes the type id, name and code from the field definition and keeps the definition itself.
     * value and bookingDetails stay null until the caller sets them.
     */
    public SpecialInstruction(SpecialInstructionFieldDto field) {
        this.field = field;
        typeId = field.getId();
        name = field.getName();
        code = field.getCode();
    }
}
