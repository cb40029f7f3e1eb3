package com.calrono.talkmore.model;

/**
 * Mobile service providers, each with the name shown to the user.
 */
public enum ProviderType {
    AIRCEL("Aircel"), AIRTEL("Airtel"), BSNL("BSNL"), IDEA("Idea"), JIO("Jio"), LOOP("Loop Mobile"), MTNL("MTNL"),
    MTS("MTS"), RELIANCE("Reliance"), SPICE("Spice"), STEL("S Tel"), T24("T24"), TATA("Tata Docomo"),
    TATA_INDICOM("Tata Indicom"), UNINOR("Uninor"), VIDEOCON("Videocon"), VIRGIN("Virgin Mobile"),
    VODAFONE("Vodafone"), VI("Vi");

    private final String displayName;

    ProviderType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Case-insensitive match on the constant name; null for a null or unknown name.
     */
    public static ProviderType getProviderTypeByName(String name) {
        for (ProviderType e : ProviderType.values()) {
            if (e.name().equalsIgnoreCase(name)) return e;
        }
        return null;
    }
}
