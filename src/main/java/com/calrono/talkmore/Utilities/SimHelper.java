package com.calrono.talkmore.Utilities;

import android.content.Context;

import com.calrono.talkmore.model.Circle;
import com.calrono.talkmore.model.MobileServiceType;
import com.calrono.talkmore.model.NetworkInfo;
import com.calrono.talkmore.model.OperatorCodes;
import com.calrono.talkmore.model.ProviderType;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.service.NetworkChangeReceiver;
import com.calrono.talkmore.userprofile.Device;
import com.calrono.talkmore.userprofile.Sim;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that relate the SIMs stored for the user (SimDetails, server Sims) to the SIMs
 * this device holds (userprofile Device and Sim). A SIM is matched by its IMSI, ignoring case, or
 * by its ICCID.
 */
public class SimHelper {

    private static Device getDevice(Context context) {
        return Device.getDevice(context, new DeviceHandler(context));
    }

    private static boolean matches(Sim deviceSim, String imsi, String iccId) {
        if (deviceSim == null) return false;
        if (imsi != null && (imsi.equalsIgnoreCase(deviceSim.getImsi()) || imsi.equals(deviceSim.getIccId())))
            return true;
        return iccId != null && iccId.equals(deviceSim.getIccId());
    }

    public static boolean containsSimImsi(String imsi, String iccId, Device device) {
        if (device == null || device.getActiveSims() == null) return false;
        for (Sim deviceSim : device.getActiveSims().values()) {
            if (matches(deviceSim, imsi, iccId)) return true;
        }
        return false;
    }

    public static boolean containsSim(SimDetails simDetails, Device device) {
        return simDetails != null && containsSimImsi(simDetails.getImsi(), simDetails.getIccId(), device);
    }

    public static boolean containsSimInMap(com.calrono.talkmore.model.Sim sim, Map<Integer, Sim> deviceSims) {
        if (sim == null || deviceSims == null) return false;
        for (Sim deviceSim : deviceSims.values()) {
            if (matches(deviceSim, sim.getId(), sim.getIccId())) return true;
        }
        return false;
    }

    public static boolean mapContainsSim(Map<Integer, Sim> deviceSims, SimDetails simDetails) {
        if (simDetails == null || deviceSims == null) return false;
        for (Sim deviceSim : deviceSims.values()) {
            if (matches(deviceSim, simDetails.getImsi(), simDetails.getIccId())) return true;
        }
        return false;
    }

    /**
     * The first of the given SIMs that the device holds, or null.
     */
    public static SimDetails findMatchingSim(Map<Integer, Sim> deviceSims, List<SimDetails> sims) {
        if (sims == null) return null;
        for (SimDetails simDetails : sims) {
            if (mapContainsSim(deviceSims, simDetails)) return simDetails;
        }
        return null;
    }

    public static Map<Integer, Sim> getDeviceSimMap(Context context) {
        return getDevice(context).getActiveSims();
    }

    /**
     * True when the SIM is on this device: the stored SIM of that id, or else the id itself.
     */
    public static boolean hasLocalSim(Context context, String imsi) {
        if (imsi == null) return false;
        SimDetails simDetails = AppPreferencesUtility.findSimDetails(context, imsi);
        Device device = getDevice(context);
        return simDetails != null ? containsSim(simDetails, device) : containsSimImsi(imsi, imsi, device);
    }

    public static boolean isSimRemote(Context context, String imsi) {
        SimDetails simDetails = AppPreferencesUtility.findSimDetails(context, imsi);
        return simDetails != null && simDetails.isRemote(context);
    }

    /**
     * The stored SIMs that this device holds.
     */
    public static List<SimDetails> getActiveSimDetails(Context context) {
        Device device = getDevice(context);
        List<SimDetails> activeSims = new ArrayList<>();
        for (SimDetails simDetails : AppPreferencesUtility.getCachedSimDetails(context)) {
            if (containsSim(simDetails, device)) activeSims.add(simDetails);
        }
        return activeSims;
    }

    /**
     * The IMSIs of all SIMs the user looks after, own and family.
     */
    public static List<String> getFamilyImsiList(Context context) {
        List<String> imsiList = new ArrayList<>();
        for (SimDetails simDetails : AppPreferencesUtility.getCachedSimDetails(context)) {
            if (simDetails != null) imsiList.add(simDetails.getImsi());
        }
        return imsiList;
    }

    public static boolean hasActivePrepaidSim(Context context, List<SimDetails> simDetailsList) {
        if (simDetailsList == null) return false;
        for (SimDetails simDetails : simDetailsList) {
            if (simDetails != null && simDetails.isPrepaid() && !simDetails.isHidden()) return true;
        }
        return false;
    }

    /**
     * The IMSI of the device SIM with this subscription id, or null.
     */
    public static String getImsiForSlot(int subscriptionId, Context context) {
        if (subscriptionId == -1) return null;
        return getDevice(context).getImsiBySubscriptionId(subscriptionId);
    }

    /**
     * The stored SIM of the default data subscription, or null.
     */
    public static SimDetails getDefaultSim(Context context) {
        String imsi = getImsiForSlot(NetworkChangeReceiver.getDefaultDataSubscriptionId(), context);
        return imsi == null ? null : AppPreferencesUtility.findSimDetails(context, imsi);
    }

    /**
     * Another SIM of this device that is marked as the data SIM, or null.
     */
    public static SimDetails findConflictingSim(Context context, SimDetails currentSimDetails) {
        Device device = getDevice(context);
        for (SimDetails simDetails : AppPreferencesUtility.getCachedSimDetails(context)) {
            if (simDetails != null && !simDetails.getImsi().equals(currentSimDetails.getImsi())
                    && simDetails.isDataSim() && containsSim(simDetails, device)) {
                return simDetails;
            }
        }
        return null;
    }

    /**
     * Marks on the stored SIMs of this device which one carries data now, without a server call.
     */
    public static void updateSims(Context context, Device device) {
        String dataImsi = getImsiForSlot(NetworkChangeReceiver.getDefaultDataSubscriptionId(), context);
        for (SimDetails simDetails : new ArrayList<>(AppPreferencesUtility.getCachedSimDetails(context))) {
            if (simDetails == null || !containsSim(simDetails, device)) continue;
            simDetails.setIsDataSim(dataImsi != null && dataImsi.equalsIgnoreCase(simDetails.getImsi()));
            AppPreferencesUtility.saveAndAddSim(simDetails, context);
        }
    }

    /**
     * Provider and circle of a SIM: from the device SIM's operator code, else from the stored
     * SIM, else from the IMSI's leading MCC and MNC. Null when none is known.
     */
    public static NetworkInfo getNetworkInfoForImsi(Context context, String imsi) {
        if (imsi == null) return null;
        for (Sim deviceSim : getDevice(context).getActiveSims().values()) {
            if (matches(deviceSim, imsi, imsi) && deviceSim.getNetworkInfo() != null)
                return deviceSim.getNetworkInfo();
        }
        SimDetails simDetails = AppPreferencesUtility.findSimDetails(context, imsi);
        if (simDetails != null && simDetails.getOperatorName() != null && simDetails.getCircle() != null) {
            try {
                return new NetworkInfo(ProviderType.valueOf(simDetails.getOperatorName()), Circle.valueOf(simDetails.getCircle()));
            } catch (IllegalArgumentException e) {
                // Not an enum name; fall through to the IMSI prefix.
            }
        }
        NetworkInfo networkInfo = imsi.length() >= 6 ? OperatorCodes.getNetworkInfo(imsi.substring(0, 6)) : null;
        if (networkInfo == null && imsi.length() >= 5) networkInfo = OperatorCodes.getNetworkInfo(imsi.substring(0, 5));
        return networkInfo;
    }

    /**
     * The server's form of a stored SIM, owned by the current user on this device.
     */
    public static com.calrono.talkmore.model.Sim buildSim(Context context, SimDetails simDetails, boolean verified, ProviderType providerType) {
        com.calrono.talkmore.model.Sim sim = new com.calrono.talkmore.model.Sim();
        sim.setId(simDetails.getImsi());
        sim.setIccId(simDetails.getIccId());
        sim.setNickname(simDetails.getNickName());
        sim.setProvider(providerType);
        try {
            if (simDetails.getCircle() != null) sim.setCircle(Circle.valueOf(simDetails.getCircle()));
        } catch (IllegalArgumentException e) {
            // Unknown circle name: left unset.
        }
        BigInteger userId = AppPreferencesUtility.getUserId(context);
        if (userId != null) sim.setUserId(userId.intValue());
        sim.setDeviceId(AppPreferencesUtility.getDeviceId(context));
        sim.setPrepaid(simDetails.isPrepaid());
        sim.setMobileServiceType(MobileServiceType.GSM);
        sim.setActive(true);
        sim.setPhoneNumber(simDetails.getPhoneNumber());
        sim.setVerified(verified);
        sim.setPayeeId(simDetails.getPayeeId());
        sim.setDataOn(simDetails.isDataSim());
        sim.setPrimary(simDetails.isPrimary());
        return sim;
    }

    /**
     * The stored form of a SIM sent by the server.
     */
    public static SimDetails toSimDetails(Context context, com.calrono.talkmore.model.Sim sim) {
        SimDetails simDetails = new SimDetails(sim.getNickname(),
                sim.getProvider() == null ? null : sim.getProvider().name(),
                sim.getCircle() == null ? null : sim.getCircle().name(),
                sim.getPhoneNumber(), sim.isVerified(), sim.getId(), sim.isPrimary(), sim.isDataOn(),
                AppPreferencesUtility.getEmail(context), sim.getPayeeId(), sim.isPrepaid(), sim.getIccId(),
                sim.isPrepaidSetStatus(), false, sim.isKeepAlive());
        simDetails.setSimUserId(BigInteger.valueOf(sim.getUserId()));
        simDetails.setPaid(sim.isPaidSim());
        return simDetails;
    }

    /**
     * Makes this SIM the primary one and its number the primary phone.
     */
    public static void syncPrimarySim(Context context, SimDetails simDetails) {
        if (context == null || simDetails == null) return;
        AppPreferencesUtility.setPrimarySim(context, simDetails);
        AppPreferencesUtility.savePrimaryPhone(context, simDetails.getPhoneNumber());
    }

    public static boolean isSimUserChanged(Context context, com.calrono.talkmore.model.Sim sim) {
        BigInteger userId = AppPreferencesUtility.getUserId(context);
        return userId == null || userId.intValue() != sim.getUserId();
    }

    public static boolean isDeviceIdChanged(Context context, com.calrono.talkmore.model.Sim sim) {
        String deviceId = AppPreferencesUtility.getDeviceId(context);
        return deviceId == null || !deviceId.equals(sim.getDeviceId());
    }
}
