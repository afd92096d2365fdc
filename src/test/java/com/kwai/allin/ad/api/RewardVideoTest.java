/*
 * Checks reward videos, loaded through loadAd and shown through the ADHandler set on the cell. A
 * second load of a cached slot reuses the ad, a show consumes it, a skip reports its completion
 * code at once, and a load error empties the slot.
 */
package com.kwai.allin.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.allin.ad.ADCell;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;

import java.util.Arrays;

public class RewardVideoTest extends AdTestBase {

    @Test
    public void loadedVideoIsCachedAndShownThroughTheHandler() {
        ADCell first = cell(3, "r1", listener);
        assertTrue(api.loadAd("r1", 3, first));
        // On success the handler is stored on the cell and is also passed to onAdDidLoad.
        assertSame(first.adHandler, listener.handler);
        MMAdRewardVideo.RewardVideoAdListener sdkLoad = MMAdRewardVideo.lastLoadListener;

        ADCell second = cell(3, "r1", listener);
        api.loadAd("r1", 3, second);
        // The SDK load listener has not changed, so the second request for r1 was served from the
        // cached ad without a new SDK load, yet it still reported success.
        assertSame(sdkLoad, MMAdRewardVideo.lastLoadListener);
        assertTrue(api.hasCacheSuccess("r1", 3));

        // Both cells share one listener, so the events list holds both loads followed by the full
        // playback: show, completion 0, reward 0, close.
        assertTrue(second.adHandler.show(activity));
        assertEquals(Arrays.asList("load 3 0 success", "load 3 0 success", "show 3",
                "completion 0", "reward 0", "close 3"), listener.events);
        // The show used the cached ad, so a handler from the earlier load now fails.
        assertFalse(api.hasCacheSuccess("r1", 3));
        assertFalse(first.adHandler.show(activity));
    }

    @Test
    public void skipBlocksCompletionAndLoadErrorEmptiesTheSlot() {
        api.loadAd("r2", 3, cell(3, "r2", listener));
        MMRewardVideoAd ad = api.getRewardMap().get("r2").getWorker();
        // A skip before the show reports "completion 104" at once, ahead of "show 3"; the reward
        // and the close still follow during the show.
        ad.listener.onAdVideoSkipped(ad);
        api.showRewardVideoAd("r2", activity);
        assertEquals(Arrays.asList("load 3 0 success", "completion 104", "show 3", "reward 0",
                "close 3"), listener.events);

        listener.events.clear();
        api.loadAd("r3", 3, cell(3, "r3", listener));
        // A load error raised on the SDK listener is reported as code 101 with the SDK's message
        // ("no fill"), whatever the SDK code (5 here), and it removes r3 from the cache.
        MMAdRewardVideo.lastLoadListener.onRewardVideoAdLoadError(new MMAdError(5, "no fill"));
        assertEquals(Arrays.asList("load 3 0 success", "load 3 101 no fill"), listener.events);
        assertFalse(api.hasCacheSuccess("r3", 3));
    }
}
