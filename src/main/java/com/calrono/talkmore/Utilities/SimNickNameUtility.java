package com.calrono.talkmore.Utilities;

import android.content.Context;
import android.text.TextUtils;

import com.calrono.talkmore.model.ProviderType;
import com.calrono.talkmore.models.SimDetails;

/**
 * Gives a SIM its default nickname: the one already stored for its IMSI, else the operator's
 * display name (the operator's name itself when it is not a known operator).
 */
public class SimNickNameUtility {

    public static String generateNickName(Context context, String circle, String operatorName, String imsi) {
        SimDetails storedDetails = imsi == null ? null : AppPreferencesUtility.findSimDetails(context, imsi);
        if (storedDetails != null && !TextUtils.isEmpty(storedDetails.getNickName())) {
            return storedDetails.getNickName();
        }
        ProviderType provider = ProviderType.getProviderTypeByName(operatorName);
        return provider == null ? operatorName : provider.getDisplayName();
    }
}
