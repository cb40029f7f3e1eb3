package com.calrono.talkmore.callhandler.Utilities;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calrono.cellfish.R;
import com.calrono.talkmore.callhandler.models.NumberSearchResult;
import com.calrono.talkmore.model.Contact;
import com.calrono.talkmore.model.Email;
import com.calrono.talkmore.model.ExceptionUtil;
import com.calrono.talkmore.model.Phone;
import com.calrono.talkmore.models.BitmapImageClassifier;
import com.calrono.talkmore.utils.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads and changes the phone book through the contacts provider: pages of contacts, searches by
 * name and number, the name or contact behind a number, and deletion.
 */
public class ContactHelper {
    private static final int pageSize = 30;

    /**
     * Names found by lookupDisplayName, keyed by the number they were looked up with.
     */
    public static Map<String, String> nameCache = new ConcurrentHashMap<>();

    /**
     * One page of contacts that have a phone number, in name order. Emails are read only when
     * asked for.
     */
    public static ArrayList<Contact> loadContactPage(Context context, int offset, boolean withEmails) {
        ArrayList<Contact> contacts = new ArrayList<>();
        if (context == null) {
            return contacts;
        }
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                ContactsContract.Contacts.HAS_PHONE_NUMBER + " > ?", new String[]{"0"},
                ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE ASC");
        if (cursor != null) {
            try {
                if (cursor.moveToPosition(offset)) {
                    do {
                        contacts.add(buildContact(context, cursor.getString(0), cursor.getString(1), withEmails));
                    } while (contacts.size() < pageSize && cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return contacts;
    }

    public static ArrayList<Contact> searchContactsByName(String name, Context context) {
        ArrayList<Contact> contacts = new ArrayList<>();
        if (context == null || name == null) {
            return contacts;
        }
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?", new String[]{"%" + name + "%"},
                ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    contacts.add(buildContact(context, cursor.getString(0), cursor.getString(1), false));
                }
            } finally {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * Every phone number that contains the typed digits, as typed or in its normalized form, with
     * its contact's name.
     */
    public static ArrayList<NumberSearchResult> searchContactsByNumber(String query, Context context) {
        ArrayList<NumberSearchResult> results = new ArrayList<>();
        if (context == null || query == null || query.isEmpty()) {
            return results;
        }
        String like = "%" + query + "%";
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ? OR "
                        + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE ?",
                new String[]{like, like},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    String name = cursor.getString(1);
                    results.add(new NumberSearchResult(number, name != null ? name : number));
                }
            } finally {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * The phone book name for a number, or null when no contact holds it.
     */
    public static String lookupDisplayName(String number, Context context) {
        String name = phoneLookup(number, context, ContactsContract.PhoneLookup.DISPLAY_NAME);
        if (name != null && !name.isEmpty()) {
            nameCache.put(number, name);
        } else {
            name = null;
        }
        return name;
    }

    /**
     * The whole contact holding the number, or null.
     */
    public static Contact findContactByNumber(String number, Context context) {
        String contactId = lookupContactId(number, context);
        return contactId == null ? null : loadContactById(context, contactId);
    }

    /**
     * Name, first and last name, raw id, phones and emails of one contact; null when it is gone.
     */
    public static Contact loadContactById(Context context, String contactId) {
        if (context == null || contactId == null) {
            return null;
        }
        String name = null;
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME},
                ContactsContract.Contacts._ID + " = ?", new String[]{contactId}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            name = cursor.getString(0);
        } finally {
            cursor.close();
        }
        Contact contact = buildContact(context, contactId, name, true);
        Cursor nameCursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME},
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);
        if (nameCursor != null) {
            if (nameCursor.moveToFirst()) {
                contact.setFirstName(nameCursor.getString(0));
                contact.setLastName(nameCursor.getString(1));
            }
            nameCursor.close();
        }
        return contact;
    }

    /**
     * Deletes the contact's raw contacts, which removes the contact.
     */
    public static void deleteContact(Contact contact, Context context) {
        context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
                ContactsContract.RawContacts.CONTACT_ID + " = ?", new String[]{contact.getContactId()});
    }

    /**
     * The contact's photo with matched true; when the number has no contact photo, the default
     * account picture with matched false.
     */
    public static BitmapImageClassifier loadContactPhoto(Context context, String number) {
        String contactId = lookupContactId(number, context);
        if (contactId != null) {
            InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
            if (photo != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(photo);
                try {
                    photo.close();
                } catch (Exception ignored) {
                }
                if (bitmap != null) {
                    return new BitmapImageClassifier(bitmap, true);
                }
            }
        }
        return new BitmapImageClassifier(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_account_circle_black), false);
    }

    /**
     * Offers to save a number that is not in the phone book, through the contacts app's
     * insert-or-edit screen.
     */
    public static void showAddContactDialog(final Context context, final String number) {
        new AlertDialog.Builder(context)
                .setTitle(number)
                .setMessage("Add this number to contacts?")
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Logger.log(Logger.errorTag, e.getMessage());
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private static String lookupContactId(String number, Context context) {
        return phoneLookup(number, context, ContactsContract.PhoneLookup._ID);
    }

    /**
     * One column of the first contact holding the number, or null.
     */
    private static String phoneLookup(String number, Context context, String column) {
        if (context == null || number == null || number.isEmpty()) {
            return null;
        }
        String value = null;
        try {
            Cursor cursor = context.getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[]{column}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    value = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.log(Logger.errorTag, ExceptionUtil.stackTraceToString(e));
        }
        return value;
    }

    private static Contact buildContact(Context context, String contactId, String name, boolean withEmails) {
        ContentResolver resolver = context.getContentResolver();
        List<Phone> phones = new ArrayList<>();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                phones.add(new Phone(phoneCursor.getString(0), phoneCursor.getInt(1)));
            }
            phoneCursor.close();
        }
        List<Email> emails = new ArrayList<>();
        if (withEmails) {
            Cursor emailCursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.TYPE},
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
            if (emailCursor != null) {
                while (emailCursor.moveToNext()) {
                    emails.add(new Email(emailCursor.getString(0), emailCursor.getInt(1)));
                }
                emailCursor.close();
            }
        }
        Contact contact = new Contact(contactId, name, phones, emails, 0, null);
        Cursor rawCursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts._ID},
                ContactsContract.RawContacts.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (rawCursor != null) {
            if (rawCursor.moveToFirst()) {
                contact.setRawId(rawCursor.getString(0));
            }
            rawCursor.close();
        }
        return contact;
    }
}
