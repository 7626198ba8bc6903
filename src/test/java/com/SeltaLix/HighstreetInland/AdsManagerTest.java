/*
 * Drives AdsManager against the ad stub, with a fresh Activity as UnityPlayer.currentActivity and
 * AdsManager.onCreate run before every test. The stub worker posts load, show and recycle to the
 * main looper, so tests call idle() before looking at views, while clicks run their listeners at
 * once. received() and children() read back the messages and ads, and the other test classes reuse
 * them.
 */
package com.SeltaLix.HighstreetInland;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private Activity activity;
    private ViewGroup decor;

    /** What the game received, as "NativeConnect.method("payload")" lines. */
    static List<String> received() {
        // Collects the msg of each log item under the tag "Unity", in the order sent; the
        // UnityPlayer stub writes one such item for every UnitySendMessage.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The ad placeholders shown in a container, and its close buttons. */
    static List<View> children(ViewGroup container, Class<?> kind) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only exact class matches among direct children count. A Button, though a TextView
            // subclass, is not counted as an ad, and an ad inside Bannerlayout is not counted when
            // scanning decor.
            if (container.getChildAt(i).getClass() == kind) {
                children.add(container.getChildAt(i));
            }
        }
        return children;
    }

    static void idle() {
        // Runs the runnables posted to the main looper, where the stub worker's load, show and
        // recycle steps wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        decor = (ViewGroup) activity.getWindow().getDecorView();
        UnityPlayer.currentActivity = activity;
        AdsManager.onCreate();
    }

    @Test
    public void onCreateAddsBannerContainerAtBottomAndAsksForPermissions() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) AdsManager.Bannerlayout.getLayoutParams();
        // An equal root view means the container hangs under the window's decor view, though not
        // necessarily as its direct child.
        assertEquals(decor, AdsManager.Bannerlayout.getRootView());
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE", "android.permission.INTERNET"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void showBannerInflatesCloseButtonOnceAndItRecyclesTheBanner() {
        AdsManager.showBanner("");
        idle();
        assertEquals(View.VISIBLE, AdsManager.Bannerlayout.getVisibility());
        assertEquals(1, children(AdsManager.Bannerlayout, TextView.class).size());
        // A second showBanner must not add a second ad or a second close button.
        AdsManager.showBanner("");
        idle();
        assertEquals(1, children(AdsManager.Bannerlayout, TextView.class).size());
        List<View> closeButtons = children(AdsManager.Bannerlayout, Button.class);
        assertEquals(1, closeButtons.size());
        // The click runs at once, but the stub's recycle only posts the removal, hence idle()
        // before the count.
        closeButtons.get(0).performClick();
        idle();
        assertEquals(0, children(AdsManager.Bannerlayout, TextView.class).size());
    }

    @Test
    public void clickOnBannerAdHidesTheContainer() {
        AdsManager.showBanner("");
        idle();
        children(AdsManager.Bannerlayout, TextView.class).get(0).performClick();
        // No idle() here: the stub calls onAdClick straight from the click, so the container is
        // expected hidden at once.
        assertEquals(View.INVISIBLE, AdsManager.Bannerlayout.getVisibility());
    }

    @Test
    public void hideBannerHidesTheContainerUntilTheNextShowBanner() {
        AdsManager.showBanner("");
        idle();
        AdsManager.hideBanner("");
        assertEquals(View.INVISIBLE, AdsManager.Bannerlayout.getVisibility());
        AdsManager.showBanner("");
        // Checked without idle(), so the container is expected visible as soon as showBanner
        // returns.
        assertEquals(View.VISIBLE, AdsManager.Bannerlayout.getVisibility());
    }

    @Test
    public void showVideoInRangeShowsInterstitialAndClickSendsVideoSuccess() {
        AdsManager.showVideo(3);
        idle();
        List<View> ads = children(decor, TextView.class);
        assertEquals(1, ads.size());
        // In the stub, an interstitial click calls onAdClick, removes the placeholder and calls
        // onAdDismissed synchronously, so one Success line and no ad are expected without idle().
        ads.get(0).performClick();
        assertEquals(List.of("NativeConnect.nativeCallBack_Video(\"Success\")"), received());
        assertEquals(0, children(decor, TextView.class).size());
    }

    @Test
    public void showVideoOutOfRangeShowsBanner() {
        // Both ids are expected to fall back to the banner, and the two calls are expected to
        // leave only one banner ad.
        AdsManager.showVideo(0);
        AdsManager.showVideo(17);
        idle();
        assertEquals(0, children(decor, TextView.class).size());
        assertEquals(1, children(AdsManager.Bannerlayout, TextView.class).size());
    }

    @Test
    public void showBlockSendsBlockOnEveryCallAndVideoSuccessOnClickAndDismiss() {
        AdsManager.showBlock(0);
        AdsManager.showBlock(16);
        idle();
        assertEquals(1, children(AdsManager.Bannerlayout, TextView.class).size());
        // One of the two ids is expected to end in the banner and the other as an interstitial
        // under decor. The test name ties the two Success lines to onAdClick and onAdDismissed.
        children(decor, TextView.class).get(0).performClick();
        assertEquals(List.of("NativeConnect.nativeCallBack_Block(\"\")", "NativeConnect.nativeCallBack_Block(\"\")",
                "NativeConnect.nativeCallBack_Video(\"Success\")", "NativeConnect.nativeCallBack_Video(\"Success\")"),
                received());
    }

    @Test
    public void onPauseReplaysShowBlockWithTheLastId() {
        AdsManager.showVideo(5);
        idle();
        // showVideo(5) alone sends nothing. onPause is then expected to send one Block message and
        // keep a single interstitial.
        AdsManager.onPause();
        idle();
        assertEquals(1, children(decor, TextView.class).size());
        assertEquals(List.of("NativeConnect.nativeCallBack_Block(\"\")"), received());
    }

    @Test
    public void onDestroyRecyclesTheBanner() {
        AdsManager.showBanner("");
        idle();
        AdsManager.onDestroy();
        idle();
        assertEquals(0, children(AdsManager.Bannerlayout, TextView.class).size());
    }

    @Test
    public void doStopSendsStop() {
        AdsManager.doStop();
        assertEquals(List.of("NativeConnect.nativeCallBack_Stop(\"\")"), received());
    }

    @Test
    public void getVideoStateIsTrue() {
        assertTrue(AdsManager.getVideo_State(""));
    }

    @Test
    public void showToastShowsIt() {
        AdsManager.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
