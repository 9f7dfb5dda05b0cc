package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * How a booking's contact, caller or passengers are picked: whether the field is used, its title
 * (tag), whether a list of known people is shown and whether the choice must come from it.
 */
@DatabaseTable(tableName = ProfileSettings.TABLE_NAME)
public class ProfileSettings extends UuidEntity {

    public static final String TABLE_NAME = "PROFILE_SETTINGS";

    public static final String USED_COLUMN = "USED";
    public static final String TAG_COLUMN = "TAG";
    public static final String SHOW_OPTIONS_COLUMN = "SHOW_OPTIONS";
    public static final String MUST_BE_IN_LIST_COLUMN = "MUST_BE_IN_LIST";

    @DatabaseField(columnName = USED_COLUMN)
    public boolean used;

    @DatabaseField(columnName = TAG_COLUMN)
    public String tag;

    @DatabaseField(columnName = SHOW_OPTIONS_COLUMN)
    public boolean showOptions;

    @DatabaseField(columnName = MUST_BE_IN_LIST_COLUMN)
    public boolean mustBeInList;
}
