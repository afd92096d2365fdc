/*
 * Checks the adapter's state around the MiMoNewSdk init callback, its slot check, its error
 * conversion and its success cache for each ad category. The load events show the category
 * numbers: 0 banner, 1 interstitial, 2 video, 3 reward and 4 splash. Each test uses the api,
 * listener and activity inherited from AdTestBase.
 */
package com.kwai.allin.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwai.allin.ad.Param;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;

import java.util.Arrays;

public class XIAOMIApiTest extends AdTestBase {

    @Test
    public void initFollowsSdkCallbacksAndLoadsWaitForIt() {
        // isInit follows the callback fired on the kept init listener: true after onSuccess, false
        // after onFailed.
        assertTrue(api.isInit());
        MiMoNewSdk.initListener.onFailed(-1);
        assertFalse(api.isInit());

        api.loadBanner(1, "b1", null, listener);
        api.loadInterstitial(1, "i1", null, listener);
        api.loadAd("r1", 3, cell(3, "r1", listener));
        api.loadAd("s1", 4, cell(4, "s1", listener));
        // Each load after the failure is refused with code 101, and only the splash message speaks
        // of init failure rather than "not init".
        assertEquals(Arrays.asList("load 0 101 load banner ad fail,sdk not init",
                "load 1 101 load intersititial ad fail,sdk not init",
                "load 3 101 load reward ad fail,sdk not init",
                "load 4 101 load splash ad fail,sdk init fail"), listener.events);

        // Clearing the kept listener shows whether a later call reached MiMoNewSdk.init; with an
        // empty app id, none of these three calls does.
        MiMoNewSdk.initListener = null;
        api.initParam(new Param(""));
        api.onAppCreate(activity);
        api.initWithActivity(activity);
        assertNull(MiMoNewSdk.initListener);
        assertFalse(api.isInit());

        // A non-empty app id starts init again, and the onSuccess fired inside init sets isInit at
        // once.
        api.initParam(new Param("app1"));
        assertTrue(api.isInit());
    }

    @Test
    public void videoIsUnsupported() {
        api.loadVideo(1, "v1", null, listener);
        // Video answers with code 103, and showVideoAd returns false for it.
        assertEquals(Arrays.asList("load 2 103 un support"), listener.events);
        assertFalse(api.showVideoAd("v1", activity));
    }

    @Test
    public void slotCheckAndErrorCodes() {
        // Both empty and null slot ids count as illegal; code 5 and its message come back from
        // convertSDKErrorCode unchanged.
        assertTrue(api.checkSlotIdIllegal("", 0));
        assertTrue(api.checkSlotIdIllegal(null, 3));
        assertFalse(api.checkSlotIdIllegal("b1", 0));
        assertEquals(Integer.valueOf(5), api.convertSDKErrorCode(5, "no fill").first);
        assertEquals("no fill", api.convertSDKErrorCode(5, "no fill").second);
    }

    @Test
    public void cachePerCategory() {
        for (int category = 0; category <= 4; category++) {
            // Before any load, only category 2 reports a cache hit.
            assertEquals(category == 2, api.hasCacheSuccess("", category));
        }
        api.loadBanner(1, "b1", null, listener);
        api.loadInterstitial(1, "i1", null, listener);
        api.loadAd("r1", 3, cell(3, "r1", listener));
        // After one successful load of each kind, an empty slot id asks only about the category. A
        // named slot must match within its category: i1 counts for 1 but not for 0, and r1 for 3
        // but not for 4.
        for (int category : new int[] {0, 1, 3}) {
            assertTrue(api.hasCacheSuccess("", category));
        }
        assertTrue(api.hasCacheSuccess("b1", 0));
        assertFalse(api.hasCacheSuccess("i1", 0));
        assertTrue(api.hasCacheSuccess("i1", 1));
        assertTrue(api.hasCacheSuccess("r1", 3));
        assertFalse(api.hasCacheSuccess("r1", 4));
    }
}
