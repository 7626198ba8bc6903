/*
 * Replays, in its own JVM, a list of static plug-in calls named in the "calls" property and prints
 * what each did. Each call is logged, invoked by reflection and followed by a main-looper idle so
 * the ad stub's posted steps run; its return value and any new toast are then printed. ShadowLog
 * goes to stdout, so the game messages appear in the same output.
 */
package com.SeltaLix.HighstreetInland;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's part, as Unity does it: an Activity as UnityPlayer.currentActivity, then each call of
 * the system property "calls" ("Class.method argument;...") made by name, as CallStatic does.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String call : System.getProperty("calls", "").split(";")) {
            // Splits at the first space only, so "AdsManager.showVideo 3" gives the name
            // AdsManager.showVideo and the argument 3, and an argument may itself hold spaces.
            String[] nameAndArgument = call.trim().split(" ", 2);
            String argument = nameAndArgument.length > 1 ? nameAndArgument[1] : "";
            String[] classAndMethod = nameAndArgument[0].split("\\.");
            Class<?> unityClass = Class.forName("com.SeltaLix.HighstreetInland." + classAndMethod[0]);
            // Every public method with that name is invoked, so overloads are each called. A
            // parameter that is not an int receives the argument string.
            for (Method method : unityClass.getMethods()) {
                if (method.getName().equals(classAndMethod[1])) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] arguments = types.length == 0 ? new Object[0]
                            : new Object[] {types[0] == int.class ? Integer.parseInt(argument) : argument};
                    int toasts = ShadowToast.shownToastCount();
                    System.out.println("> " + call.trim());
                    Object result = method.invoke(null, arguments);
                    shadowOf(Looper.getMainLooper()).idle();
                    if (result != null) {
                        System.out.println("returned " + result);
                    }
                    if (ShadowToast.shownToastCount() > toasts) {
                        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                    }
                }
            }
        }
    }
}
