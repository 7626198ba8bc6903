// Stand-in for the Xiaomi Mimo ad SDK (an ad service, not rebuilt): the ad kinds that the plug-in asks for.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER,
    AD_INTERSTITIAL
}
