/*
 * Maps ad slots 1 to 16 to one shared interstitial ID; any other slot yields an empty string.
 */
package com.SeltaLix.HighstreetInland;

public class AdConfig {
    private static String defaultAdId = "YOUR_INTERSTITIAL_AD_ID";//默认广告ID
    public static String retrunADID(int adid)
    {
        String curID = "";
        if ((adid < 17) && (adid > 0)) {
            curID = defaultAdId;
        }
        return curID;
    }
}
