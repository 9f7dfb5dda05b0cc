/*
 * Reads the device address book through the Android contacts content provider and returns it as a
 * LoadAvailableContactsResponse, without calling the REST service it is handed. execute walks
 * every row of the contacts table. For each row, retrieveContact looks up that contact's first
 * email and first mobile number with two further queries. The injected context must be set before
 * execute runs, because every query goes through its content resolver.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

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

import org.brooth.jeta.inject.Inject;

public class LoadPhoneContactBookAction extends ClientRestAction<LoadAvailableContactsResponse> {

    /**
     * Filled by LoadPhoneContactBookAction_Metacode only when injection happens from a
     * ChinaAppScope. If it is left null, the first query throws.
     */
    @Inject
    protected Context context;

    @Override
    public LoadAvailableContactsResponse execute(ClientRestManager restManager) throws RestError {
        // The response always carries a list, possibly empty, so callers need not check for null
        // contacts.
        LoadAvailableContactsResponse response = new LoadAvailableContactsResponse();
        response.contacts = new ArrayList<>();

        // A null projection returns all columns, including _ID and DISPLAY_NAME, which
        // retrieveContact reads by index.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        // A null cursor or a table with no rows yields the empty list. Rows that retrieveContact
        // rejects are skipped, not added as null.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Contact contact = retrieveContact(cursor);
                if (contact != null) {
                    response.contacts.add(contact);
                }
            }
        }
        // The cursor is closed only after the loop, so it stays open across the nested per-contact
        // queries.
        if (cursor != null) {
            cursor.close();
        }

        return response;
    }

    /**
     * Returns null when the row has no _ID, an empty _ID, or no DISPLAY_NAME column. Those rows
     * are dropped by execute. A missing email or number does not reject the contact; those fields
     * simply stay null.
     */
    private Contact retrieveContact(Cursor cursor){
        int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
        String contactId = idIndex >= 0 ? cursor.getString(idIndex) : null;
        if (StringUtils.isNotEmpty(contactId)) {
            int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            if (columnIndex >= 0) {
                String contactName = cursor.getString(columnIndex);

                String contactEmail = retrieveContactEmail(contactId);
                String contactNumber = retrieveContactNumber(contactId);
                // Only non-blank numbers are stripped. For example, "+1 (555) 010-99" becomes
                // "155501099", and a null number stays null.
                if (StringUtils.isNotBlank(contactNumber)) {
                    //strip all non-digit symbols
                    contactNumber = contactNumber.replaceAll("\\D+","");
                }
                return new Contact(contactName, contactNumber, contactEmail);
            }
        }
        return null;
    }

    /**
     * Queries phone rows of TYPE_MOBILE for this contact and returns the first one, or null when
     * there is none. Other number types, such as home or work, are ignored.
     */
    private String retrieveContactNumber(String contactId) {
        Cursor cursorNumber = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, new String[]{contactId}, null);

        String contactNumber = null;
        if (cursorNumber != null) {
            if (cursorNumber.moveToFirst()) {
                int columnIndex = cursorNumber.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                contactNumber = columnIndex >= 0 ? cursorNumber.getString(columnIndex) : null;
            }
            cursorNumber.close();
        }

        return contactNumber;
    }

    /**
     * Returns the DATA column of the first email row for this contact, or null if it has none. Any
     * further addresses are ignored.
     */
    private String retrieveContactEmail(String contactId) {
        Cursor cursorEmail = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);

        String contactEmail = null;
        if (cursorEmail != null) {
            if (cursorEmail.moveToFirst()) {
                int columnIndex = cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                contactEmail = columnIndex >= 0 ? cursorEmail.getString(columnIndex) : null;
            }
            cursorEmail.close();
        }

        return contactEmail;
    }
}
