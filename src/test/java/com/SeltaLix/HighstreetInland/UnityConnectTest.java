/*
 * Checks UnityConnect's analytics and game messages through the TalkingData and Unity log lines
 * the stubs write, after onCreate with a fresh Activity. The exit path runs in a child JVM through
 * UnityHost, so the process ending there does not end this test run.
 */
package com.SeltaLix.HighstreetInland;

import static com.SeltaLix.HighstreetInland.AdsManagerTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityConnectTest {
    private Activity activity;

    private static String analytics() {
        // Joins the TalkingData log items into one string, so contains() can match any logged
        // line; the same string serves as the failure message.
        return ShadowLog.getLogsForTag("TalkingData").toString();
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        UnityConnect.onCreate();
    }

    @Test
    public void onCreateStartsAnalyticsOnTheXiaoMiChannel() {
        assertTrue(analytics(), analytics().contains("init YOUR_TALKINGDATA_APP_ID XiaoMi"));
    }

    @Test
    public void callSDKLoginSendsLoginAndSetsOpenIdToTheDeviceId() {
        UnityConnect.callSDKLogin("");
        // The stub keeps the device id in shared preferences, so this call and UnityConnect read
        // the same id, and the second login is expected to keep it.
        String deviceId = TalkingDataGA.getDeviceId(activity);
        assertEquals(deviceId, UnityConnect.OPEN_ID);
        assertTrue(analytics(), analytics().contains("account " + deviceId + " TYPE2"));
        UnityConnect.callSDKLogin("");
        assertEquals(deviceId, UnityConnect.OPEN_ID);
        assertEquals(List.of("NativeConnect.nativeCallBack_Login(\"\")", "NativeConnect.nativeCallBack_Login(\"\")"),
                received());
    }

    @Test
    public void postEventSendsTheEventWithItsKeyAndValue() {
        UnityConnect.postEvent("level_end#stage#3");
        assertTrue(analytics(), analytics().contains("level_end {\"stage\":\"3\"}"));
        // The input is event#key#value, so "level_end#stage#3" logs event level_end with
        // {"stage":"3"}. With the value missing, the call is expected to throw
        // ArrayIndexOutOfBoundsException.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> UnityConnect.postEvent("level_end#stage"));
    }

    @Test
    public void showToastShowsIt() {
        UnityConnect.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callSDKExitSendsExitAndEndsTheProcessWithZero() throws Exception {
        Process host = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Dcalls=UnityConnect.callSDKExit", "-Drobolectric.usePreinstrumentedJars=false",
                "-cp", System.getProperty("java.class.path"), "org.junit.runner.JUnitCore", UnityHost.class.getName())
                .redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe. Stderr
        // is merged into that output, so failures show in the assertion messages.
        String output = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, host.waitFor());
        assertTrue(output, output.contains("NativeConnect.nativeCallBack_Exit(\"\")"));
        // JUnitCore prints "OK (" only after its run finishes, so its absence shows that the exit
        // ended the child JVM inside callSDKExit.
        assertFalse("the host's run went on after the exit: " + output, output.contains("OK ("));
    }
}
