package com.calrono.talkmore.Utilities;

import com.calrono.talkmore.model.AutoBuyEnableData;

import java.util.List;

public class UsageUtils {
    /**
     * Returns the milliseconds of the analysis span covered by auto-buy windows, adding each
     * overlap separately. For span 0–100, windows 20–50 and 40–200 give 30 + 60 = 90. Null or
     * empty data counts the whole span.
     */
    public static long calculateUsage(List<AutoBuyEnableData> autoBuyEnableData, long analysisBegin, long analysisEnd) {
        if (autoBuyEnableData == null || autoBuyEnableData.size() == 0) {
            return analysisEnd - analysisBegin;
        }

        long autoBuyEnabledTime = 0;
        for (AutoBuyEnableData autoBuyDatum : autoBuyEnableData) {
            long usageBegin = Math.max(analysisBegin, autoBuyDatum.getAutoBuyMinimum());
            long usageEnd = Math.min(analysisEnd, autoBuyDatum.getAutoBuyLimit());

            if (usageEnd > usageBegin) {
                autoBuyEnabledTime += usageEnd - usageBegin;
            }
        }
        return autoBuyEnabledTime;
    }
}
