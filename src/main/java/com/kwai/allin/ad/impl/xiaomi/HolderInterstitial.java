/*
 * Bundles what a full-screen interstitial needs at show time: its slot, the caller number, the
 * container the SDK draws into, the SDK ad object and the listener for its callbacks.
 * InterstitialADLoader builds one only after a successful load and marks it loaded before caching
 * it under the slotId, so a holder in the map stands for an ad ready to show.
 */
package com.kwai.allin.ad.impl.xiaomi;

import android.widget.FrameLayout;

import com.kwai.allin.ad.OnADListener;
import com.xiaomi.ad.mediation.fullscreeninterstitialad.MMFullScreenInterstitialAd;

/**
 * A loaded interstitial and its full-screen FrameLayout, waiting in
 * XIAOMIApi.getInterstitialMap().
 */
public class HolderInterstitial {
    private final String slotId;
    /**
     * The caller number from the load, which each callback passes on as from.
     */
    private final int callFrom;
    private final FrameLayout frameLayout;
    private final MMFullScreenInterstitialAd worker;
    /**
     * Fixed at construction; unlike HolderRewardVideo there is no way to rebind it to a later
     * load's listener.
     */
    private final OnADListener listener;
    /**
     * False until setLoadSuccess is called.
     */
    private boolean loadSuccess;

    public HolderInterstitial(String slotId, int callFrom, FrameLayout frameLayout,
            MMFullScreenInterstitialAd worker, OnADListener listener) {
        this.slotId = slotId;
        this.callFrom = callFrom;
        this.frameLayout = frameLayout;
        this.worker = worker;
        this.listener = listener;
    }

    public MMFullScreenInterstitialAd getWorker() {
        return worker;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public OnADListener getOnADListener() {
        return listener;
    }

    public int getCallFrom() {
        return callFrom;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }
}
