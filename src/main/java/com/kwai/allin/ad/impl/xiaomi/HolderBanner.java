/*
 * Pairs the banner's FrameLayout container with the SDK banner object. BannerLoader builds one
 * only on a successful load, and it marks the holder loaded before caching it under the slotId.
 */
package com.kwai.allin.ad.impl.xiaomi;

import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.bannerad.MMBannerAd;

/**
 * A loaded banner and the FrameLayout it shows in, waiting in XIAOMIApi.getBannerMap().
 */
public class HolderBanner {
    private final FrameLayout frameLayout;
    private final MMBannerAd worker;
    /**
     * False until setLoadSuccess is called.
     */
    private boolean loadSuccess;

    public HolderBanner(FrameLayout frameLayout, MMBannerAd worker) {
        this.frameLayout = frameLayout;
        this.worker = worker;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public MMBannerAd getWorker() {
        return worker;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }
}
