/*
 * Checks AdsManager's replies when the ad SDK was never initialised, so the stub's isSdkReady
 * stays false. In that state, calls that would show ads are expected to answer the game at once
 * with empty payloads.
 */
package com.SeltaLix.HighstreetInland;

import static com.SeltaLix.HighstreetInland.AdsManagerTest.received;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad SDK is never started in this class's JVM: AdsManager.onCreate is not called. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerNotReadyTest {
    @Before
    public void start() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showVideoSendsVideoFailureAndShowBlockSendsBlockTwice() {
        // The expected lists accumulate because received() returns every Unity log line so far. A
        // single showBlock is expected to add two Block messages.
        AdsManager.showVideo(1);
        assertEquals(List.of("NativeConnect.nativeCallBack_Video(\"\")"), received());
        AdsManager.showBlock(1);
        assertEquals(List.of("NativeConnect.nativeCallBack_Video(\"\")", "NativeConnect.nativeCallBack_Block(\"\")",
                "NativeConnect.nativeCallBack_Block(\"\")"), received());
    }

    @Test
    public void onDestroyWithoutBannerDoesNotThrow() {
        AdsManager.onDestroy();
    }
}
