package com.kwai.allin.ad.impl.xiaomi;

import com.kwai.allin.ad.OnADRewardListener;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * A loaded reward video waiting in XIAOMIApi.getRewardMap() to be shown.
 */
public class HolderRewardVideo {
    private final String slotId;
    private final boolean isLandscape;
    private final int callFrom;
    private final MMRewardVideoAd worker;
    private OnADRewardListener listener;
    private boolean loadSuccess;

    public HolderRewardVideo(String slotId, boolean isLandscape, int callFrom,
            MMRewardVideoAd worker, OnADRewardListener listener) {
        this.slotId = slotId;
        this.isLandscape = isLandscape;
        this.callFrom = callFrom;
        this.worker = worker;
        this.listener = listener;
    }

    public MMRewardVideoAd getWorker() {
        return worker;
    }

    public OnADRewardListener getOnADRewardListener() {
        return listener;
    }

    public int getCallFrom() {
        return callFrom;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    /** Binds the cached ad to the listener of a later load of the same slot. */
    public void updateListener(OnADRewardListener listener) {
        this.listener = listener;
    }
}
