package com.calrono.talkmore.callhandler;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Telephony;

import org.robolectric.Robolectric;

/**
 * A store of the phone for tests, the call log or the SMS store: one SQLite table with the columns
 * the app reads.
 */
public class FakeTableProvider extends ContentProvider {
    private SQLiteDatabase db;
    private String table;

    private static FakeTableProvider install(String authority, String table, String columns) {
        FakeTableProvider provider = Robolectric.setupContentProvider(FakeTableProvider.class, authority);
        provider.table = table;
        provider.db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + columns + ")");
        return provider;
    }

    public static FakeTableProvider callLog() {
        return install(CallLog.AUTHORITY, "calls", "number TEXT, type INTEGER, date INTEGER, duration INTEGER, subscription_id TEXT");
    }

    public static FakeTableProvider smsStore() {
        return install(Telephony.Sms.CONTENT_URI.getAuthority(), "sms",
                "address TEXT, body TEXT, date INTEGER, type INTEGER, read INTEGER, sub_id INTEGER");
    }

    public void addCall(String number, int type, long date, int durationSeconds) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, durationSeconds);
        insert(CallLog.Calls.CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table, null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
