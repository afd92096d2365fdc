/*
 * Checks the banner path end to end. A load caches a holder, a show places the holder's frame at
 * the bottom of the activity content, and the callbacks arrive as load, click, show, close. A
 * failed load leaves nothing to show.
 */
package com.kwai.allin.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwai.allin.ad.impl.xiaomi.HolderBanner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerTest extends AdTestBase {

    @Test
    public void loadedBannerShowsOnceAtTheBottom() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        List<View> shownIn = new ArrayList<>();
        RecordingListener seen = new RecordingListener() {
            @Override
            public void onAdDidShow(int type, int from, String channel, String slotId) {
                super.onAdDidShow(type, from, channel, slotId);
                // Records the last content child at the moment of onAdDidShow, which proves the
                // frame was already attached when the show was reported.
                shownIn.add(content.getChildAt(content.getChildCount() - 1));
            }
        };
        api.loadBanner(1, "b1", null, seen);
        assertTrue(api.hasCacheSuccess("b1", 0));
        HolderBanner holder = api.getBannerMap().get("b1");
        // The click callback is fired by hand before any show, which is why "click 0" comes before
        // "show 0" in the expected list.
        holder.getWorker().listener.onAdClicked(holder.getWorker());

        // Both show and close are recorded by the time showBannerAd returns.
        assertTrue(api.showBannerAd("b1", activity));
        assertEquals(Arrays.asList("load 0 0 success", "click 0", "show 0", "close 0"),
                seen.events);
        FrameLayout frame = holder.getFrameLayout();
        assertEquals(Arrays.asList(frame), shownIn);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
        // The frame holds exactly one child view while the banner lives in it.
        assertEquals(1, frame.getChildCount());
        // onAdClosed detached the frame from the content again.
        assertNull(frame.getParent());
        // A second show of the same slot fails without a new load.
        assertFalse(api.showBannerAd("b1", activity));
    }

    @Test
    public void failedLoadLeavesNoBanner() {
        // An empty slotId makes the load fail with code 101, and the message is the SDK's error
        // text.
        api.loadBanner(1, "", null, listener);
        assertEquals(Arrays.asList("load 0 101 no ad for an empty slot id"), listener.events);
        assertFalse(api.hasCacheSuccess("", 0));
        assertFalse(api.showBannerAd("", activity));
    }
}
