package com.telsaria.sherlock.mobile.client.ui.activities;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's contact book as the contacts provider serves it to the app: contacts with a name,
 * a mobile number and an email each. Installed in Robolectric's content resolver, with the
 * permission to read it granted.
 */
final class PhoneContacts extends ContentProvider {

    private static String[][] contacts = new String[0][];

    /** Each contact as {name, mobile number, email or null}. */
    static void install(String[][] entries) {
        contacts = entries;
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneContacts.class).create(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            for (int i = 0; i < contacts.length; i++) {
                cursor.addRow(new Object[]{String.valueOf(i + 1), contacts[i][0]});
            }
            return cursor;
        }
        // The phone and email tables, asked for one contact (its id the first argument).
        boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        boolean emails = uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        if (!phones && !emails) {
            return null;
        }
        String column = phones ? ContactsContract.CommonDataKinds.Phone.NUMBER : ContactsContract.CommonDataKinds.Email.DATA;
        MatrixCursor cursor = new MatrixCursor(new String[]{column});
        int index = Integer.parseInt(selectionArgs[0]) - 1;
        String value = contacts[index][phones ? 1 : 2];
        if (value != null) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
