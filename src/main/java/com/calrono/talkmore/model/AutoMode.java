package com.calrono.talkmore.model;

import java.util.EnumSet;

/**
 * Autopilot settings. A set of modes travels to the server as one int, each mode one bit
 * (bit i for the constant of ordinal i).
 */
public enum AutoMode {
    NONE, TALKTIME, RENEW_VOICE_SMS, RENEW_DATA, SELECT_VOICE_SMS, SELECT_DATA;

    public static int encode(EnumSet<AutoMode> modes) {
        int flags = 0;
        for (AutoMode mode : modes) {
            flags |= 1 << mode.ordinal();
        }
        return flags;
    }

    public static <E extends Enum<E>> EnumSet<E> decode(int flags, Class<E> enumClass) {
        EnumSet<E> modes = EnumSet.noneOf(enumClass);
        for (E mode : enumClass.getEnumConstants()) {
            if ((flags & (1 << mode.ordinal())) != 0) {
                modes.add(mode);
            }
        }
        return modes;
    }
}
