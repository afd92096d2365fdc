/*
 * Checks the interstitial path end to end. A load caches a holder, a show puts the holder's frame
 * on the window's decor view at full height, and the callbacks arrive as load, click, show, close.
 * A failed load leaves nothing to show.
 */
package com.kwai.allin.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.allin.ad.impl.xiaomi.HolderInterstitial;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterstitialTest extends AdTestBase {

    @Test
    public void loadedInterstitialShowsFullScreenUntilClosed() {
        // The interstitial frame is added to the decor view rather than android.R.id.content, so
        // the test samples the decor view's last child.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<Object> shownIn = new ArrayList<>();
        RecordingListener seen = new RecordingListener() {
            @Override
            public void onAdDidShow(int type, int from, String channel, String slotId) {
                super.onAdDidShow(type, from, channel, slotId);
                shownIn.add(decor.getChildAt(decor.getChildCount() - 1));
            }
        };
        api.loadInterstitial(1, "i1", null, seen);
        assertTrue(api.hasCacheSuccess("i1", 1));
        HolderInterstitial holder = api.getInterstitialMap().get("i1");
        // The click callback is fired by hand before showing, so "click 1" precedes "show 1".
        holder.getWorker().listener.onAdClicked(holder.getWorker());

        assertTrue(api.showInterstitialAd("i1", activity));
        assertEquals(Arrays.asList("load 1 0 success", "click 1", "show 1", "close 1"),
                seen.events);
        FrameLayout frame = holder.getFrameLayout();
        assertEquals(Arrays.asList(frame), shownIn);
        // Full screen: the frame's height is MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
        assertEquals(1, frame.getChildCount());
        // onAdClosed detached the frame again.
        assertNull(frame.getParent());
        assertFalse(api.showInterstitialAd("i1", activity));
    }

    @Test
    public void failedLoadLeavesNoInterstitial() {
        // An empty slotId makes the load fail with code 101, and the message is the SDK's error
        // text.
        api.loadInterstitial(1, "", null, listener);
        assertEquals(Arrays.asList("load 1 101 no ad for an empty slot id"), listener.events);
        assertFalse(api.hasCacheSuccess("", 1));
        assertFalse(api.showInterstitialAd("", activity));
    }
}
