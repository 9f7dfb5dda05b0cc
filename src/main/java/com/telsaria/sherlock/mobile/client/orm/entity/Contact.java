/*
 * Persisted contact row for a booking, with name, phone, email, an optional individual id and a
 * foreign link to the BookingDetails whose passengers collection lists it. Equality prefers ids
 * and otherwise compares contact details.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.BaseEntity;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Contact.TABLE_NAME)
public class Contact extends BaseCustomerEntity {

    public static final String TABLE_NAME = "CONTACT";
    public static final String NAME_COLUMN = "NAME";
    public static final String PHONE_COLUMN = "PHONE";
    public static final String EMAIL_COLUMN = "EMAIL";
    public static final String INDIVIDUAL_ID_COLUMN = "INDIVIDUAL_ID";
    public static final String BOOKING_DETAILS_ID_COLUMN = "BOOKING_DETAILS_ID";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = PHONE_COLUMN)
    public String phone;

    @DatabaseField(columnName = EMAIL_COLUMN)
    public String email;

    @DatabaseField(columnName = INDIVIDUAL_ID_COLUMN)
    public UUID individualId;

    /**
     * Stored as the booking's id in BOOKING_DETAILS_ID, the column the passengers collection in
     * BookingDetails reads.
     */
    @DatabaseField(columnName = BOOKING_DETAILS_ID_COLUMN, foreign = true)
    public BookingDetails bookingDetails;

    public Contact() {
    }

    public Contact(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    public Contact(String name, String phone, String email, CustomerType customerType) {
        this(name, phone, email);
        this.customerType = customerType;
    }

    @Override
    public boolean equals(Object o) {
        // Only objects of exactly the same class can be equal; a subclass instance never matches.
        if (o == null || getClass() != o.getClass()) return false;
        // When both sides have ids, the id comparison decides alone, even if names or phones
        // match.
        if (((BaseEntity) o).getId() != null && getId() != null) {
            return equals(getId(), (UUID) ((BaseEntity) o).getId());
        }
        Contact contact = (Contact) o;
        // Without both ids, null name and email count as empty strings and phones are compared
        // after getFullNumberWithoutFormatter, so differently formatted forms of one number can
        // match; if any part differs, the inherited equals decides.
        if (contact.getNameValue().equals(this.getNameValue())
                && PhoneNumberUtils.getFullNumberWithoutFormatter(contact.phone)
                .equals(PhoneNumberUtils.getFullNumberWithoutFormatter(this.phone))
                && contact.getEmailValue().equals(this.getEmailValue())) {
            return true;
        }

        return super.equals(o);
    }

    public String getEmailValue() {
        return email != null ? email : "";
    }

    public String getNameValue() {
        return name != null ? name : "";
    }

    public String getPhoneValue() {
        return phone != null ? phone : "";
    }
}
