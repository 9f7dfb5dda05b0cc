package com.telsaria.sherlock.mobile.client.ui.activities;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's contacts provider for the test host (the host has none): raw contacts and their
 * data rows as the contacts app inserts them, read back as contacts (one per raw contact, named by
 * its structured name) and data rows (all, or the phone or email kind), selected by "column = ?" or
 * "column = value" terms joined with AND.
 */
public class PhoneContactsProvider extends ContentProvider {

    private static final Map<Uri, String> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put(ContactsContract.Data.CONTENT_URI, null);
        KINDS.put(Phone.CONTENT_URI, Phone.CONTENT_ITEM_TYPE);
        KINDS.put(Email.CONTENT_URI, Email.CONTENT_ITEM_TYPE);
    }

    private final List<ContentValues> data = new ArrayList<>();
    private long rawContacts;

    /** The provider on the device, the app allowed to read it. */
    public static void install() {
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** A contact as the contacts app saves it; a null detail is left out, the phone is a mobile. */
    public static void addContact(String name, String postalAddress, String mobile, String email) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        insertData(resolver, id, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, name);
        insertData(resolver, id, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS, postalAddress);
        insertData(resolver, id, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, mobile);
        insertData(resolver, id, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, email);
    }

    private static void insertData(ContentResolver resolver, long rawContactId, String mimeType, String column, String value) {
        if (value != null) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, mimeType);
            values.put(column, value);
            if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                values.put(Phone.TYPE, Phone.TYPE_MOBILE);
            }
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
    }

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
        } else if (KINDS.containsKey(uri)) {
            String kind = KINDS.get(uri);
            for (ContentValues row : data) {
                if ((kind == null || kind.equals(row.getAsString(ContactsContract.Data.MIMETYPE)))
                        && selected(row, selection, selectionArgs)) {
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
        int arg = 0;
        for (String term : selection.split("(?i)\\s+AND\\s+")) {
            String[] sides = term.split("=", 2);
            String value = sides[1].trim();
            String wanted = value.equals("?") ? args[arg++] : value;
            if (!String.valueOf(row.get(sides[0].trim())).equals(wanted)) return false;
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
