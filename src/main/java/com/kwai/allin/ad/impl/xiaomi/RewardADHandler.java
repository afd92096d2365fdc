/*
 * Shows a reward video by slot through XIAOMIApi at show time, so it uses whatever is cached for
 * that slot then; a handler from an earlier load fails once that ad is gone.
 */
package com.kwai.allin.ad.impl.xiaomi;

import android.app.Activity;

import com.kwai.allin.ad.ADCell;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.api.XIAOMIApi;

/**
 * Shows the reward video loaded for the cell's slot.
 */
public class RewardADHandler implements ADHandler {
    private final XIAOMIApi xiaomiApi;
    private final ADCell cell;

    public RewardADHandler(XIAOMIApi xiaomiApi, ADCell cell) {
        this.xiaomiApi = xiaomiApi;
        this.cell = cell;
    }

    @Override
    public boolean show(Activity activity) {
        // Returns false when nothing is cached for the slot.
        return xiaomiApi.showRewardVideoAd(cell.slotId, activity);
    }
}
