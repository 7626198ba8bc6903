// Stand-in for the Xiaomi Mimo ad SDK (an ad service, not rebuilt): ready once init has been called.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    private static boolean sdkReady = false;

    public static void setEnableUpdate(boolean enableUpdate) {}

    public static void init(Context context, String appId, String appKey, String appToken) {
        Log.i("MimoSdk", "init " + appId);
        sdkReady = true;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }
}
