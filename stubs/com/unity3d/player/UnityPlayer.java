// Stand-in for the Unity engine's player (not rebuilt): the game's Activity, and each message
// sent to the game logged on one line, so the game's part and the tests can read what it received.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(\"" + message + "\")");
    }
}
