package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The state of a delivery stop, and the address of the recipient's signature once signed.
 */
@DatabaseTable(tableName = DeliveryDetails.TABLE_NAME)
public class DeliveryDetails extends UuidEntity {

    public static final String TABLE_NAME = "DELIVERY_DETAILS";

    public static final String STATUS_COLUMN = "STATUS_COLUMN";
    public static final String DATE_COLUMN = "DATE_COLUMN";
    public static final String SIGNATURE_URL_COLUMN = "SIGNATURE_URL_COLUMN";

    @DatabaseField(columnName = STATUS_COLUMN)
    public DeliveryStatus status;

    @DatabaseField(columnName = DATE_COLUMN)
    public Date date;

    @DatabaseField(columnName = SIGNATURE_URL_COLUMN)
    public String signatureUrl;

    /**
     * The signature image's id, which is the last path segment of signatureUrl.
     */
    public String getSignatureUUID() {
        return signatureUrl.substring(signatureUrl.lastIndexOf('/') + 1);
    }
}
