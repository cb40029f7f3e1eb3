package com.calrono.talkmore.model;

import java.io.Serializable;

/**
 * The router service's answer: the email the user is known by and the base URL of the
 * environment that serves them.
 */
public class EnvironmentInfo implements Serializable {

    private String email;
    private String baseUrl;

    public EnvironmentInfo(String email, String baseUrl) {
        this.email = email;
        this.baseUrl = baseUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
