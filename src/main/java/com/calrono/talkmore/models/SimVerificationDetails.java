package com.calrono.talkmore.models;

import java.io.Serializable;

/**
 * A SIM waiting for its verification OTP: its id (null when only the number is known) and the
 * phone number the OTP was sent to.
 */
public class SimVerificationDetails implements Serializable {

    private String imsi;
    private String phoneNumber;

    public SimVerificationDetails(String imsi, String phoneNumber) {
        this.imsi = imsi;
        this.phoneNumber = phoneNumber;
    }

    public String getImsi() {
        return imsi;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
