// Stand-in for the Xiaomi Mimo ad SDK (an ad service, not rebuilt): one ad's worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String adId);

    void show();

    void loadAndShow(String adId);

    void recycle();
}
