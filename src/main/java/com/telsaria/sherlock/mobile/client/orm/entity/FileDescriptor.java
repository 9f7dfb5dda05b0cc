package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.BaseEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A downloaded server image of an entity (a service, by entityId). The id is the server's
 * resource id, a number; fileName is where the image was saved.
 */
@DatabaseTable(tableName = FileDescriptor.TABLE_NAME)
public class FileDescriptor extends BaseEntity<Long> {

    public static final String TABLE_NAME = "FILE_DESCRIPTOR";

    public static final String ENTITY_ID_COLUMN = "ENTITY_ID";
    public static final String FILE_NAME_COLUMN = "FILE_NAME";
    public static final String HASH_COLUMN = "HASH";
    public static final String LINK_COLUMN = "LINK";
    public static final String RESOURCE_NAME_COLUMN = "RESOURCE_NAME";
    public static final String RESOURCE_WIDTH_COLUMN = "RESOURCE_WIDTH";
    public static final String RESOURCE_HEIGHT_COLUMN = "RESOURCE_HEIGHT";
    public static final String SHOW_CUSTOM_BACKGROUND_COLUMN = "SHOW_CUSTOM_BACKGROUND";

    @DatabaseField(columnName = ID_COLUMN, id = true, canBeNull = false)
    public Long id;

    @DatabaseField(columnName = ENTITY_ID_COLUMN)
    public UUID entityId;

    @DatabaseField(columnName = FILE_NAME_COLUMN)
    public String fileName;

    @DatabaseField(columnName = HASH_COLUMN)
    public String hash;

    @DatabaseField(columnName = LINK_COLUMN)
    public String link;

    @DatabaseField(columnName = RESOURCE_NAME_COLUMN)
    public String resourceName;

    @DatabaseField(columnName = RESOURCE_WIDTH_COLUMN)
    public Integer resourceWidth;

    @DatabaseField(columnName = RESOURCE_HEIGHT_COLUMN)
    public Integer resourceHeight;

    @DatabaseField(columnName = SHOW_CUSTOM_BACKGROUND_COLUMN)
    public Boolean showCustomBackground;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public boolean equals(Long id1, Long id2) {
        return id1.equals(id2);
    }
}
