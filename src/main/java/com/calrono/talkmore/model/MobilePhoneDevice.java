package com.calrono.talkmore.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A MobilePhoneDevice links a mobile phone handset to a specific User Id or User Name or User Mobile Number.
 * This should help app to easily move configuration settings or any other information attached
 * to existing MobilePhoneDevice to any other Mobile Phone Device in case the Android app is uninstalled
 * and re installed.
 */
public class MobilePhoneDevice  implements Serializable {
    /**
     * The Mobile Phone Device Model (for the name of the device)
     */
    private String model;

    /**
     * A List of Device Ids. This is needed to make sure we can track a Mobile Phone Device as a whole
     * as well as track Mobile Phone Device getting linked to multiple user ids.
     */
    private List<String> deviceIdList;
    /**
     * User Id associated with the mobile phone device.
     */
    private int userId;

    /**
     * Is this device currently uninstalled
     */
    private boolean uninstalled;

    /**
     * When was this last used
     */
    private long lastInteractedOn;
    /**
     * some model names are generic (that is they are repeated) like G-ONE.
     * Hence for such model names when filtering devices by model name,
     * we will have to show the type of mobile device as well.
     * Hence displayName will try to construct this for us.
     */
    private String displayName;

    /**
     * The extra information as a map miscellaneous stuff we might need to add
     */
    private Map<String, Object> extras;

    /**
     * The constructor of MobilePhoneDevice.
     * @param model The Mobile Phone Device Model (for the name of the device)
     * @param deviceIdList The device Ids associated with this handset.
     * @param userId  User Id associated with the mobile phone device.
     * @param uninstalled Is the mobile phone currently uninstalled
     * @param lastInteractedOn When was the app last used.
     */
    public MobilePhoneDevice(String model, List<String> deviceIdList, int userId, boolean uninstalled, long lastInteractedOn,
                             Map<String, Object> extras) {
        this.model = model;
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // up in this device.
        this.deviceIdList = deviceIdList;
        this.userId = userId;
        this.uninstalled = uninstalled;
        this.lastInteractedOn = lastInteractedOn;
        this.displayName = getDisplayName();
        this.extras = extras;
    }

    /**
     * The Mobile Phone Device Model (for the name of the device)
     * @return The mobile device model
     */
    public String getModel() {
        return model;
    }
    /**
     * The Mobile Phone Device Model (for the name of the device)
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * A List of Device Ids. This is needed to make sure we can track a Mobile Phone Device as a whole
     * as well as track Mobile Phone Device getting linked to multiple user ids.
     * @return the list of device ids which are linked to the mobile phone.
     */
    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    /**
     * A List of Device Ids. This is needed to make sure we can track a Mobile Phone Device as a whole
     * as well as track Mobile Phone Device getting linked to multiple user ids.
     */
    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    /**
     * User Id associated with the mobile phone device.
     * @return The user id for this mobile device
     */
    public int getUserId() {
        return userId;
    }

    /**
     * User Id associated with the mobile phone device.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Is this device currently uninstalled
     * @return whether the device is currently uninstalled
     */
    public boolean isUninstalled() {
        return uninstalled;
    }

    /**
     * Is this device currently uninstalled
     */
    public void setUninstalled(boolean uninstalled) {
        this.uninstalled = uninstalled;
    }

    /**
     * When was this last used
     * @return When was the app last used on the device
     */
    public long getLastInteractedOn() {
        return lastInteractedOn;
    }

    /**
     * When was this last used
     */
    public void setLastInteractedOn(long lastInteractedOn) {
        this.lastInteractedOn = lastInteractedOn;
    }

    /**
     * Returns the stored map itself, so entries changed through it affect what getDisplayName
     * returns on its next call.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * The displayName field is not refreshed here; getDisplayName reads the current extras each
     * time it is called.
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Some model names are generic (that is they are repeated) like G-ONE.
     * Hence for such model names when filtering devices by model name,
     * we will have to show the type of mobile device as well.
     * Hence displayName will try to construct this for us.
     * @return The display Name
     */
    public String getDisplayName() {

        //Check for installation info
        Map<String, Object> extras =  this.extras;
        // A null extras map is treated the same as a map that has no INSTALLATION_INFO entry.
        Object installationInfo = extras ==null ? null : extras.get("INSTALLATION_INFO");
        if (installationInfo == null) {
            // With no installation info there is nothing to add, so the display name is just the
            // model, which may be null.
            return model;
        }
        //Convert to json string and then to a map
        Gson gson = new Gson();
        String json = gson.toJson(installationInfo);
        // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type
        // available at runtime.
        Type hashType = new TypeToken<HashMap<String, String>>() {}.getType();
        HashMap<String, String> objectAsMap = gson.fromJson(json, hashType);

        // Only the "brand" key is read; any other installation fields are ignored.
        String brandName = objectAsMap.get("brand");
        if (brandName != null) {
            // For example, brand "B" and model "G-ONE" give "B - (G-ONE)".
            return String.format("%s - (%s)", brandName, model);
        }

        // Installation info without a brand gives the same result as having no installation info.
        return model;
    }
}
