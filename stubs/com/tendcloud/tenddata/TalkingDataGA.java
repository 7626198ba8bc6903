// Small working replacement for the TalkingData analytics SDK (no registry serves it): a device id
// kept in the app's preferences, and each event logged as it would be sent.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
    private static String appId;
    private static String channel;

    public static void init(Context context, String appId, String channel) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channel = channel;
        Log.i("TalkingData", "init " + appId + " " + channel);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("TalkingDataGA", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public static void onEvent(String eventId, Map<String, Object> parameters) {
        Log.i("TalkingData", "event " + appId + " " + channel + " " + eventId + " " + new JSONObject(parameters));
    }
}
