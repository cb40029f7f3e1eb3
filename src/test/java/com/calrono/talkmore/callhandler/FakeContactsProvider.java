package com.calrono.talkmore.callhandler;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.robolectric.Robolectric;

/**
 * A small contacts provider for tests, backed by SQLite: contacts (with the time each was added),
 * raw contacts and their data rows (names, phones, emails), the phone and email views and the
 * phone lookup, as the app queries them.
 */
public class FakeContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    public static FakeContactsProvider install() {
        return Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, contact_last_updated_timestamp INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT)");
        db.execSQL("CREATE VIEW contact_names AS SELECT r.contact_id AS cid, TRIM(COALESCE(d.data2,'') || ' ' || COALESCE(d.data3,'')) AS name"
                + " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id WHERE d.mimetype = '" + StructuredName.CONTENT_ITEM_TYPE + "'");
        db.execSQL("CREATE VIEW contacts AS SELECT DISTINCT r.contact_id AS _id, (SELECT name FROM contact_names WHERE cid = r.contact_id) AS display_name,"
                + " CAST((SELECT COUNT(*) FROM data d2 JOIN raw_contacts r2 ON d2.raw_contact_id = r2._id WHERE r2.contact_id = r.contact_id"
                + " AND d2.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') > 0 AS INTEGER) AS has_phone_number,"
                + " r.contact_last_updated_timestamp AS contact_last_updated_timestamp FROM raw_contacts r");
        db.execSQL("CREATE VIEW data_view AS SELECT d.*, r.contact_id AS contact_id, c.display_name AS display_name"
                + " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id JOIN contacts c ON c._id = r.contact_id");
        return true;
    }

    /** Adds a contact with a name and phone numbers; returns its contact id. */
    public long addContact(String firstName, String lastName, String... numbers) {
        ContentValues raw = new ContentValues();
        long rawId = ContentUris.parseId(insert(ContactsContract.RawContacts.CONTENT_URI, raw));
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        name.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        name.put(StructuredName.GIVEN_NAME, firstName);
        name.put(StructuredName.FAMILY_NAME, lastName);
        insert(ContactsContract.Data.CONTENT_URI, name);
        for (String number : numbers) {
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            phone.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            phone.put(Phone.NUMBER, number);
            phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
            insert(ContactsContract.Data.CONTENT_URI, phone);
        }
        return contactIdOf(rawId);
    }

    /** Gives every contact the same last-updated time, as a bulk import can. */
    public void setAllUpdatedAt(long timestamp) {
        db.execSQL("UPDATE raw_contacts SET contact_last_updated_timestamp = ?", new Object[]{timestamp});
    }

    private long contactIdOf(long rawId) {
        Cursor c = db.rawQuery("SELECT contact_id FROM raw_contacts WHERE _id = ?", new String[]{String.valueOf(rawId)});
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        if (path.startsWith("/phone_lookup/")) {
            String digits = digits(uri.getLastPathSegment());
            return db.query("(SELECT contact_id AS _id, display_name, mimetype, data4 FROM data_view)", projection,
                    "mimetype = ? AND data4 LIKE ?", new String[]{Phone.CONTENT_ITEM_TYPE, "%" + last10(digits)}, null, null, null);
        }
        String table;
        String where = selection;
        String[] args = selectionArgs;
        if (path.equals("/contacts")) {
            table = "contacts";
        } else if (path.equals("/raw_contacts")) {
            table = "raw_contacts";
        } else if (path.equals("/data/phones") || path.equals("/data/emails")) {
            table = "data_view";
            String mime = path.equals("/data/phones") ? Phone.CONTENT_ITEM_TYPE : Email.CONTENT_ITEM_TYPE;
            where = "mimetype = '" + mime + "'" + (selection == null ? "" : " AND (" + selection + ")");
        } else {
            table = "data_view";
        }
        return db.query(table, projection, where, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = uri.getPath();
        if (path.equals("/raw_contacts")) {
            ContentValues v = new ContentValues();
            long id = db.insert("raw_contacts", "contact_id", v);
            v.put("contact_id", id);
            v.put(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, System.currentTimeMillis());
            db.update("raw_contacts", v, "_id = ?", new String[]{String.valueOf(id)});
            return ContentUris.withAppendedId(uri, id);
        }
        ContentValues v = new ContentValues(values);
        if (Phone.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
            v.put(Phone.NORMALIZED_NUMBER, digits(v.getAsString(Phone.NUMBER)));
        }
        return ContentUris.withAppendedId(uri, db.insert("data", null, v));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where = selection == null ? null : selection.replaceAll("(?<![a-z_])" + ContactsContract.Data.CONTACT_ID,
                "(SELECT contact_id FROM raw_contacts WHERE raw_contacts._id = data.raw_contact_id)");
        ContentValues v = new ContentValues(values);
        if (v.containsKey(Phone.NUMBER) && Phone.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
            v.put(Phone.NORMALIZED_NUMBER, digits(v.getAsString(Phone.NUMBER)));
        }
        return db.update("data", v, where, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri.getPath().equals("/raw_contacts")) {
            db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts WHERE " + selection + ")", selectionArgs);
            return db.delete("raw_contacts", selection, selectionArgs);
        }
        return db.delete("data", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    private static String last10(String digits) {
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }
}
