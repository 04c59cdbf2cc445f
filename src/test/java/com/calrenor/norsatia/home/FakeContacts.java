/*
 * A test content provider, registered under the contacts authority by install, answers every query
 * with the rows of CONTACTS and ignores the uri, selection, arguments and sort order. The caller's
 * projection becomes the cursor's columns, so each row's name and number fill the first and second
 * requested columns.
 */
package com.calrenor.norsatia.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** The phone's address book for tests: the rows of CONTACTS (name, number). */
public class FakeContacts extends ContentProvider {

    public static final String[][] CONTACTS = {{"Ann Lee", "+86 138-0000-0005"}, {"Bob Ma", "13800000006"}};

    public static void install() {
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // MatrixCursor.addRow throws IllegalArgumentException unless the projection has exactly
        // two columns.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] c : CONTACTS) cursor.addRow(new Object[]{c[0], c[1]});
        return cursor;
    }

    /**
     * Writes do nothing and return null or 0; only query serves data.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
