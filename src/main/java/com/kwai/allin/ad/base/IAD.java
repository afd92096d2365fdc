/*
 * The contract each channel adapter fulfils: app and activity setup, a load and show pair for each
 * ad category keyed by slotId, and queries about slot validity, cached loads and error codes.
 * Loads report back only through the listener's onAdDidLoad, and a show later uses the same slotId
 * to present what that load produced.
 */
package com.kwai.allin.ad.base;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.kwai.allin.ad.ADCell;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.OnADRewardListener;
import com.kwai.allin.ad.OnADVideoListener;
import com.kwai.allin.ad.Param;

import java.util.Map;

/**
 * A channel adapter. Ad categories: 0 banner, 1 interstitial, 2 video, 3 reward video, 4 splash.
 */
public interface IAD {
    void onAppCreate(Context context);

    void initParam(Param param);

    void initWithActivity(Activity activity);

    String getSDKVersion();

    String getSDKChannel();

    boolean isInit();

    /**
     * In the tests of the xiaomi adapter, showBannerAd returns false when nothing is loaded for
     * the slot or when the loaded ad has already been shown.
     */
    void loadBanner(int from, String slotId, Map<String, Object> extra, OnADListener listener);

    boolean showBannerAd(String slotId, Activity activity);

    void loadInterstitial(int from, String slotId, Map<String, Object> extra,
            OnADListener listener);

    boolean showInterstitialAd(String slotId, Activity activity);

    void loadVideo(int from, String slotId, Map<String, Object> extra, OnADVideoListener listener);

    boolean showVideoAd(String slotId, Activity activity);

    void loadRewardVideo(int from, String slotId, Map<String, Object> extra,
            OnADRewardListener listener);

    boolean showRewardVideoAd(String slotId, Activity activity);

    /**
     * The category number matches the ones in the type comment. In RewardVideoTest an accepted
     * reward load returns true and sets adCell.adHandler to the handler that the listener
     * receives.
     */
    boolean loadAd(String slotId, int adCategory, ADCell adCell);

    boolean checkSlotIdIllegal(String slotId, int adCategory);

    /**
     * In the adapter tests this is true between a successful load and the show that uses it, and
     * false after a failed load.
     */
    boolean hasCacheSuccess(String slotId, int adCategory);

    /**
     * Maps an SDK error to a pair of a code and a message.
     */
    Pair<Integer, String> convertSDKErrorCode(int code, String msg);

    void onNetworkConnect();
}
