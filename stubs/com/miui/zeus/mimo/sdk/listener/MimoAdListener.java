// Stand-in for the Xiaomi Mimo ad SDK (an ad service, not rebuilt): what an ad worker tells the plug-in.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdLoaded(int size);

    void onStimulateSuccess();
}
