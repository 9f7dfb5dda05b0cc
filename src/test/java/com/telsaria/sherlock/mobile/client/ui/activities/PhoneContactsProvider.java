package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's contacts provider for the test host (the host has none): raw contacts and their
 * data rows as the contacts app inserts them, read back as contacts (one per raw contact, named by
 * its structured name) and data rows, selected by "column=?" terms joined with AND.
 */
public class PhoneContactsProvider extends ContentProvider {

    private final List<ContentValues> data = new ArrayList<>();
    private long rawContacts;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
            return ContentUris.withAppendedId(uri, ++rawContacts);
        }
        if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
            ContentValues row = new ContentValues(values);
            row.put(ContactsContract.Data._ID, data.size() + 1);
            row.put(ContactsContract.Data.CONTACT_ID, values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
            data.add(row);
            return ContentUris.withAppendedId(uri, data.size());
        }
        throw new IllegalArgumentException("not a contacts table: " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            for (ContentValues row : data) {
                if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(row.getAsString(ContactsContract.Data.MIMETYPE))) {
                    Map<String, Object> contact = new LinkedHashMap<>();
                    contact.put(ContactsContract.Contacts._ID, row.getAsLong(ContactsContract.Data.CONTACT_ID));
                    contact.put(ContactsContract.Contacts.DISPLAY_NAME, row.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                    rows.add(contact);
                }
            }
        } else if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
            for (ContentValues row : data) {
                if (selected(row, selection, selectionArgs)) {
                    Map<String, Object> values = new LinkedHashMap<>();
                    for (String key : row.keySet()) values.put(key, row.get(key));
                    rows.add(values);
                }
            }
        } else {
            return null;
        }
        String[] columns = projection;
        if (columns == null) {
            columns = rows.isEmpty() ? new String[]{"_id"} : rows.get(0).keySet().toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    private static boolean selected(ContentValues row, String selection, String[] args) {
        if (selection == null) return true;
        String[] terms = selection.split("(?i)\\s+AND\\s+");
        for (int i = 0; i < terms.length; i++) {
            String column = terms[i].replace("=?", "").trim();
            if (!String.valueOf(row.get(column)).equals(args[i])) return false;
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
