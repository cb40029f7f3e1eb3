package com.calrono.talkmore.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the phone book holds for one number: contact id, name and photo.
 */
public class PhoneBookInfo {
    private String contactId;
    private String contactName;
    private String number;
    private Bitmap profileImage;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Bitmap getProfileImage() {
        return profileImage;
    }

    /**
     * Decodes the contact's photo stream (null when the contact has no photo) and closes it.
     */
    public void setProfileImage(InputStream photoStream) {
        if (photoStream == null) {
            profileImage = null;
            return;
        }
        try {
            profileImage = BitmapFactory.decodeStream(photoStream);
        } finally {
            try {
                photoStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
