package com.calrono.talkmore.model;

import java.io.Serializable;

/**
 * Answer of registerV7: the registered device record and the name of the environment holding it.
 */
public class DeviceAndEnvName implements Serializable {

    private Device device;
    private String envName;

    public DeviceAndEnvName(Device device, String envName) {
        this.device = device;
        this.envName = envName;
    }

    public Device getDevice() {
        return device;
    }

    public String getEnvName() {
        return envName;
    }
}
