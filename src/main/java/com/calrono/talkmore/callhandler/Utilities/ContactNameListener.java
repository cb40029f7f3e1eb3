package com.calrono.talkmore.callhandler.Utilities;

/**
 * Receives the contact name that FetchContactName / FetchContactNameFromPrefs looked up for a number.
 */
public interface ContactNameListener {
    void onContactNameReceive(String name);
}
