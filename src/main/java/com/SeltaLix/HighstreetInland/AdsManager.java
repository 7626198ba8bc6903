/*
 * Unity calls these static methods to show Mimo ads and hears back through UnitySendMessage to the
 * "NativeConnect" object. onCreate must run first, because it initializes the SDK and creates
 * Bannerlayout, which showBanner and hideBanner use without a null check. showVideo and showBlock
 * turn a Unity slot number into an ad ID through AdConfig, then build an interstitial worker on
 * the window's decor view and load it. The worker's onAdLoaded callback shows the ad. The static
 * fields hold the current workers, the last slot and the stop flag, and onPause reads them to
 * replay showBlock.
 */
package com.SeltaLix.HighstreetInland;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Static bridge between Unity and the Mimo ad SDK. All state is static, so there is one banner
 * worker and one interstitial worker at a time, and each show call recycles and replaces the last
 * one.
 */
public class AdsManager
{
    /**
     * These three values go only to MimoSdk.init in onCreate.
     */
    private static final String APP_ID = "YOUR_MIMO_APP_ID";
    private static final String APP_KEY = "fake_app_key";
    private static final String APP_TOKEN = "fake_app_token";

    /**
     * Passed to loadAndShow each time showBanner runs.
     */
    private static final String bannerAdId = "YOUR_BANNER_AD_ID";

    /**
     * The only interstitial worker, shared by showVideo and showBlock and replaced on every call;
     * listener callbacks reach it through this static field rather than a captured local.
     */
    private static IAdWorker blockAdWorker;
    private static String blockAdId = "";
    private static IAdWorker bannerAdWorker;

    public static FrameLayout Bannerlayout = null;
    /**
     * True when the last requested slot was zero or negative; showBlock reads it before reporting
     * an unready SDK.
     */
    private static boolean isStop = false;

    /**
     * Remembered so that onPause can replay the last interstitial request; it starts at 0.
     */
    private static int lastUnityId;

    public static void onCreate()
    {
        MimoSdk.setEnableUpdate(true);
        MimoSdk.init(UnityPlayer.currentActivity, APP_ID,
                APP_KEY, APP_TOKEN);

        // Runs only on API 23 and up; if any of the three permissions is missing, all three are
        // requested together with request code 0, and the result is not handled here.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                ((ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,
                        "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,
                                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,
                                "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED))) {
            ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[] {
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.INTERNET" }, 0);
        }

        // Added once on top of the activity's content; later banner calls load into this same
        // container.
        Bannerlayout = new FrameLayout(UnityPlayer.currentActivity);
        // The banner is full width, as tall as its content, and pinned to the bottom of the screen.
        FrameLayout.LayoutParams BannerlayoutLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        BannerlayoutLp.gravity = Gravity.BOTTOM;
        UnityPlayer.currentActivity.addContentView(Bannerlayout, BannerlayoutLp);
    }

    public static void showBanner(String info)
    {
        Log.e("zc", "showBanner  ");
        // If the SDK is not ready, nothing happens and Unity gets no callback.
        if (MimoSdk.isSdkReady()) {
            try
            {
                // On the first call bannerAdWorker is still null, so recycle throws a
                // NullPointerException that this empty catch absorbs.
                try {
                    bannerAdWorker.recycle();
                } catch (Exception e) {}
                // The worker is built on the calling thread, but visibility changes and loading
                // are posted to the UI thread below.
                bannerAdWorker =
                        AdWorkerFactory.getAdWorker(UnityPlayer.currentActivity,
                                Bannerlayout, new MimoAdListener() {

                    public void onStimulateSuccess() {}

                    public void onAdPresent()
                    {
                        // Reuse the close button if already inflated into the banner layout
                        Button btn = UnityPlayer.currentActivity.findViewById(R.id.xiaomi_banner_close);
                        if (btn == null) {
                            LayoutInflater.from(UnityPlayer.currentActivity).inflate(R.layout.tap_banner_close, Bannerlayout);
                            btn = UnityPlayer.currentActivity.findViewById(R.id.xiaomi_banner_close);
                        }
                        // The close button only recycles the worker; Bannerlayout keeps its
                        // current visibility.
                        btn.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                try {
                                    AdsManager.bannerAdWorker.recycle();
                                } catch (Exception e) {}
                            }

                        });
                    }

                    public void onAdLoaded(int size) {}

                    public void onAdClick(){
                        // A click hides the container; the next showBanner call makes it visible
                        // again.
                        Bannerlayout.setVisibility(View.INVISIBLE);
                    }

                    public void onAdDismissed() {}

                    public void onAdFailed(String reason) { Log.e("zc", "showBanner  "+reason); }
                }, AdType.AD_BANNER);
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Visibility is set before loadAndShow, since a click or hideBanner
                            // may have left the container invisible.
                            AdsManager.Bannerlayout.setVisibility(View.VISIBLE);
                            AdsManager.bannerAdWorker.loadAndShow(AdsManager.bannerAdId);
                            Log.e("ZC", "_____________C");
                        }
                        catch (Exception e) {}
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static void hideBanner(String info)
    {
        try
        {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    AdsManager.Bannerlayout.setVisibility(View.INVISIBLE);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showVideo(int unityId)
    {
        // For example, showVideo(3) gets the shared ID and clears isStop, while showVideo(0) gets
        // "" and falls through to showBanner.
        lastUnityId = unityId;
        blockAdId = AdConfig.retrunADID(unityId);
        if (unityId > 0) {
            isStop = false;
        } else {
            isStop = true;
        }
        // A slot outside 1 to 16 gives an empty ID, so a banner is shown in place of the
        // interstitial.
        if ((blockAdId != "") && (blockAdId != null)) {
            if (MimoSdk.isSdkReady()) {
                try {
                    try {
                        blockAdWorker.recycle();
                    } catch (Exception e) {}
                    blockAdWorker = AdWorkerFactory.getAdWorker(UnityPlayer.currentActivity,
                        (ViewGroup)UnityPlayer.currentActivity.getWindow().getDecorView(), new MimoAdListener() {
                            public void onAdClick() {
                                // In this variant a click or a stimulate success reports "Success"
                                // on the video channel, a failure reports an empty string, and a
                                // dismissal reports nothing.
                                UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "Success");
                            }

                            public void onAdDismissed() {
                            }

                            public void onAdFailed(String reason) {
                                UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "");
                            }

                            public void onAdLoaded(int size) {
                                try {
                                    // The ad is shown only once loading finishes; if show throws,
                                    // the failure goes to the block channel, not the video one.
                                    AdsManager.blockAdWorker.show();
                                } catch (Exception e) {
                                    UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
                                } }
                            public void onAdPresent() {
                            }

                            public void onStimulateSuccess() { UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "Success"); } }
                        , AdType.AD_INTERSTITIAL);
                    blockAdWorker.load(blockAdId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When the SDK is not ready, Unity gets an empty video result at once, so it is
                // not left waiting.
                UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "");
            }
        }
        else showBanner("");
    }

    /**
     * This follows the same flow as showVideo, but a dismissal also reports "Success" on the video
     * channel and a load failure reports on the block channel.
     */
    public static void showBlock(int unityId)
    {
        lastUnityId = unityId;
        blockAdId = AdConfig.retrunADID(unityId);
        if (unityId > 0) {
            isStop = false;
        } else {
            isStop = true;
        }
        if ((blockAdId != "") && (blockAdId != null)) {
            if (MimoSdk.isSdkReady()) {
                try {
                    try {
                        blockAdWorker.recycle();
                    } catch (Exception e) {}
                    blockAdWorker = AdWorkerFactory.getAdWorker(UnityPlayer.currentActivity,
                        (ViewGroup)UnityPlayer.currentActivity.getWindow().getDecorView(), new MimoAdListener() {
                            public void onAdClick() {
                                UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "Success");
                            }

                            public void onAdDismissed() {
                                UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "Success");
                            }

                            public void onAdFailed(String reason) {
                                UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
                            }

                            public void onAdLoaded(int size) {
                                try {
                                    AdsManager.blockAdWorker.show();
                                } catch (Exception e) {
                                    UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
                                } }
                            public void onAdPresent() {
                            }

                            public void onStimulateSuccess() { UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "Success"); } }
                        , AdType.AD_INTERSTITIAL);
                    blockAdWorker.load(blockAdId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (!isStop)
                UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
        }
        else {
            showBanner("");
        }
        // This empty block callback runs on every call after whichever branch was taken. It can
        // arrive in addition to the callbacks that the listener sends later.
        UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
    }

    /**
     * Always returns true, without asking the SDK.
     */
    public static boolean getVideo_State(String info)
    {
        return true;
    }

    public static void onDestroy()
    {
        // A worker that was never created makes recycle throw; the stack trace is printed and the
        // second worker is still recycled.
        try
        {
            bannerAdWorker.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try
        {
            blockAdWorker.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doStop()
    {
        // Only forwards a stop notice to Unity; no ad state changes here.
        UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Stop", "");
    }

    public static void onPause()
    {
        // If no interstitial was requested yet, lastUnityId is 0, so this shows the banner and
        // sends an empty block callback.
        showBlock(lastUnityId);
    }

    public static void onResume()
    {
    }

    public static void showToast(final String message)
    {
        // Posting to the UI thread lets Unity call this from its own thread, since a Toast needs a
        // thread with a Looper.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
