package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.j256.ormlite.field.DatabaseField;

/**
 * An entity kept per customer type, so the retail and the corporate profile each have their own
 * rows, told apart by CUSTOMER_TYPE.
 */
public class BaseCustomerEntity extends UuidEntity {

    public static final String CUSTOMER_TYPE_COLUMN = "CUSTOMER_TYPE";

    @DatabaseField(columnName = CUSTOMER_TYPE_COLUMN)
    public CustomerType customerType;
}
