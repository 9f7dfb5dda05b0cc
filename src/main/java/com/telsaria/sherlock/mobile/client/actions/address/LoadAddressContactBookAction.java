/*
 * Builds a contact list from the device's contacts provider, keeping only contacts that have a
 * postal address. execute walks each row of the contacts table. For each row, retrieveContact
 * reads the ID and display name and calls retrieveAddress, which runs its own query on the data
 * table for that contact's postal entry. That makes one extra provider query per contact.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class LoadAddressContactBookAction extends ClientRestAction<LoadAvailableContactsResponse> {

    @Inject
    protected Context context;


    @Override
    public LoadAvailableContactsResponse execute(ClientRestManager restManager) throws RestError {
        LoadAvailableContactsResponse contactsResponse = new LoadAvailableContactsResponse();
        List<Contact> contacts = new ArrayList<>();
        // The list is attached before it is filled, so the response always carries a list. It is
        // empty when the query returns no cursor or no rows.
        contactsResponse.contacts = contacts;

        // A null projection asks for all columns of every contact.
        Cursor phones = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (phones != null && phones.getCount() > 0) {
            while (phones.moveToNext()) {
                Contact contact = retrieveContact(phones);
                if (contact != null) {
                    contacts.add(contact);
                }
            }
        }

        if (phones != null)
            phones.close();

        return contactsResponse;
    }

    /**
     * Returns null when the ID or name column is missing, when the ID is empty, or when no postal
     * address is found. The name itself may be empty.
     */
    private Contact retrieveContact(Cursor phones) {
        int idColumnIndex = phones.getColumnIndex(ContactsContract.Contacts._ID);
        if (idColumnIndex >= 0) {
            String contactId = phones.getString(idColumnIndex);
            if (StringUtils.isNotEmpty(contactId)) {

                int nameColumnIndex = phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                if (nameColumnIndex >= 0) {
                    String name = phones.getString(nameColumnIndex);
                    String address = retrieveAddress(contactId);
                    if (!StringUtils.isNotEmpty(address)) {
                        return null;
                    }
                    return new Contact(name, null, address);
                }
            }
        }
        return null;
    }

    private String retrieveAddress(String contactId) {
        // Matches data rows by contact ID and the structured postal MIME type, and reads only the
        // DATA1 column.
        Cursor postal = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Website.DATA1},
                ContactsContract.Data.CONTACT_ID + "=? AND " +
                        ContactsContract.Data.MIMETYPE + "=?",
                new String[]{String.valueOf(contactId), ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE},
                null);
        String address = null;
        if (postal != null) {
            // Only the first matching row is read, so a contact with several postal entries gives
            // just one. Null is returned when there is no row or no column.
            if (postal.moveToFirst()) {
                int addressColumn = postal.getColumnIndex(ContactsContract.CommonDataKinds.Website.DATA1);
                if (addressColumn >= 0) {
                    address = postal.getString(addressColumn);
                }
            }
            postal.close();
        }
        return address;
    }
}
