package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A kind of special place (hospitals, stadiums, ...). The id is the server's.
 */
@DatabaseTable(tableName = SpecialPlaceType.TABLE_NAME)
public class SpecialPlaceType extends UuidEntity {

    public static final String TABLE_NAME = "SPECIAL_PLACE_TYPE";

    public static final String NAME_COLUMN = "NAME";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;
}
