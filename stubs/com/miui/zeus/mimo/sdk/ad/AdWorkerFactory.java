// Stand-in for the Xiaomi Mimo ad SDK (an ad service, not rebuilt). Its worker calls back on the main
// thread and shows a plain placeholder ad in the container it was given; each step logs the ad id.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IAdWorker getAdWorker(final Context context, final ViewGroup container,
                                        final MimoAdListener listener, final AdType adType) {
        return new IAdWorker() {
            private final Handler mainHandler = new Handler(Looper.getMainLooper());
            private final TextView placeholder = new TextView(context);
            private String adId;

            private void step(String name, Runnable runnable) {
                Log.i("MimoSdk", name + " " + adType + " " + adId);
                mainHandler.post(runnable);
            }

            public void load(String adId) {
                this.adId = adId;
                // Loading always succeeds here, reporting one ad through a post to the main thread
                // and never calling onAdFailed, unlike the real SDK, which requests the ad over
                // the network and can fail.
                step("load", () -> listener.onAdLoaded(1));
            }

            public void show() {
                step("show", () -> {
                    placeholder.setText("Ad");
                    placeholder.setGravity(Gravity.CENTER);
                    placeholder.setTextColor(Color.WHITE);
                    placeholder.setBackgroundColor(Color.rgb(0, 90, 160));
                    placeholder.setOnClickListener(view -> click());
                    container.addView(placeholder, new ViewGroup.LayoutParams(-1,
                            adType == AdType.AD_BANNER ? 150 : -1));
                    listener.onAdPresent();
                });
            }

            public void loadAndShow(String adId) {
                load(adId);
                show();
            }

            private void click() {
                Log.i("MimoSdk", "click " + adType + " " + adId);
                listener.onAdClick();
                if (adType == AdType.AD_INTERSTITIAL) {
                    container.removeView(placeholder);
                    listener.onAdDismissed();
                }
            }

            public void recycle() {
                step("recycle", () -> container.removeView(placeholder));
            }
        };
    }
}
