/*
 * Adapts the MiMoNewSdk ad library to the IAD interface. It starts the SDK once both an app id and
 * a context are available. It hands banner, interstitial, reward-video and splash loads to
 * per-type loader or holder classes, and later shows whichever loaded holder sits in a per-slot
 * map. onAppCreate, initParam and initWithActivity may arrive in any order; each calls init, which
 * does nothing until a Param with a non-empty app id is set. The SDK reports readiness
 * asynchronously, so each load checks isInit first and, until then, reports a failed load straight
 * to its listener.
 */
package com.kwai.allin.ad.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCell;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.OnADRewardListener;
import com.kwai.allin.ad.OnADVideoListener;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.base.IAD;
import com.kwai.allin.ad.base.Log;
import com.kwai.allin.ad.impl.xiaomi.BannerLoader;
import com.kwai.allin.ad.impl.xiaomi.BannerUtils;
import com.kwai.allin.ad.impl.xiaomi.HolderBanner;
import com.kwai.allin.ad.impl.xiaomi.HolderInterstitial;
import com.kwai.allin.ad.impl.xiaomi.HolderRewardVideo;
import com.kwai.allin.ad.impl.xiaomi.HolderSplash;
import com.kwai.allin.ad.impl.xiaomi.InterstitialADLoader;
import com.kwai.allin.ad.impl.xiaomi.RewardADLoader;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XIAOMIApi implements IAD {

    public static final String TAG = "adxiaomi";
    /**
     * Shared by all instances. initParam sets it, and init, isInit, loadBanner and getParam read
     * it. It stays null until initParam runs, which keeps isInit false.
     */
    private static Param sParam;
    /**
     * Static flag written only from the SDK init callback: true after onSuccess, false after
     * onFailed. It changes after init has already returned, so a load issued right after init can
     * still be rejected as not initialized.
     */
    private static boolean sInit = false;

    public static final String CHANNEL = "xiaomi";

    /**
     * Per-slot caches of holders, keyed by slot id and exposed through getters. The show methods
     * remove an entry; the hasCache checks only read one. ConcurrentHashMap allows access from
     * different threads.
     */
    private Map<String, HolderBanner> mBannerMap = new ConcurrentHashMap<>();
    private Map<String, HolderRewardVideo> mRewardMap = new ConcurrentHashMap<>();
    private Map<String, HolderInterstitial> mInterstitialMap = new ConcurrentHashMap<>();

    @Override
    public void onAppCreate(Context context) {
        // Uses sParam as it is now. If initParam has not run yet, init returns without effect, and
        // initParam tries again once a context exists.
        if (!sInit) {
            Log.d(TAG, " init on app create");
            init(context, sParam);
        }
    }

    @Override
    public void initParam(Param param) {
        sParam = param;
        // Init needs both a Param and a context, so whichever of initParam and
        // onAppCreate/initWithActivity arrives second is the one that starts the SDK.
        if (!sInit && ADApi.getApi().getContext() != null) {
            Log.d(TAG, " init from param");
            init(ADApi.getApi().getContext(), sParam);
        }
    }

    @Override
    public void initWithActivity(Activity activity) {
        if (!sInit) {
            Log.d(TAG, "init with activity");
            // Passes the application context, which outlives the activity.
            init(activity.getApplicationContext(), sParam);
        }
    }

    @Override
    public String getSDKVersion() {
        return "1.7.0";
    }

    @Override
    public String getSDKChannel() {
        return CHANNEL;
    }

    @Override
    public boolean isInit() {
        // True only when a Param was supplied and the SDK callback reported success; sInit alone
        // is not enough.
        return sParam != null && sInit;
    }

    @Override
    public void loadBanner(int from, String slotId, Map<String, Object> extra,
            OnADListener listener) {
        Log.d(TAG, " loadBanner start");
        if (isInit()) {
            BannerLoader loader = new BannerLoader(this, from, slotId, extra, listener);
            loader.load(sParam);
        } else {
            if (listener != null) {
                // Reports the failure with category 0 and code 101, echoing the caller's source,
                // channel and slot id back to the listener.
                listener.onAdDidLoad(0, from, getSDKChannel(), slotId, 101,
                        "load banner ad fail,sdk not init", null);
            }

        }
    }

    @Override
    public boolean showBannerAd(String slotId, Activity activity) {
        Log.d(TAG, " show banner ad sotid" + slotId);
        // Uses remove rather than get, so each holder is handed out once. A second show for the
        // same slot returns false until a new holder is stored.
        HolderBanner holder = mBannerMap.remove(slotId);
        if (holder != null) {
            if (holder.getFrameLayout() == null) {
                mBannerMap.remove(slotId);
                Log.d(TAG, "show banner fail , ppsbanner view is null ad slotid" + slotId);
            } else {
                try {
                    // Any exception while attaching the banner is logged and becomes a false
                    // return instead of propagating.
                    BannerUtils.showBannerView(activity, holder);
                    return true;
                } catch (Exception e) {
                    Log.d(TAG, "show banner fail , exception:" + e);
                }
            }
        } else {
            Log.d(TAG, "show banner ad fail holder is null,slotid" + slotId);
        }

        return false;
    }

    @Override
    public void loadInterstitial(int from, String slotId, Map<String, Object> extra,
            OnADListener listener) {
        Log.i(TAG, "load interstitial ad ,slotid is " + slotId);
        if (isInit()) {
            InterstitialADLoader adLoader = new InterstitialADLoader(this, from, slotId, listener);
            adLoader.load();
        } else {
            if (listener != null) {
                listener.onAdDidLoad(1, from, getSDKChannel(), slotId,
                        101, "load intersititial ad fail,sdk not init", null);
            }
        }
    }

    @Override
    public boolean showInterstitialAd(String slotId, Activity activity) {
        Log.v(TAG, " showInterstitialAd " + slotId);
        // As with banners, the holder leaves the map before showing, so a failed show also
        // discards it.
        HolderInterstitial holder = mInterstitialMap.remove(slotId);
        if (holder != null) {
            try {
                if (holder.getWorker() != null) {
                    FrameLayout frameLayout = holder.getFrameLayout();
                    // The holder's FrameLayout is added to the window's decor view at full width
                    // and height before the worker shows the ad, so it lies over the activity's
                    // content.
                    ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    parent.addView(frameLayout, params);
                    holder.getWorker().showAd(activity);
                    return true;
                } else {
                    // Without a worker, the listener still receives onAdDidShow with category 1,
                    // and the method falls through to return false.
                    if (holder.getOnADListener() != null) {
                        holder.getOnADListener().onAdDidShow(1, holder.getCallFrom(), getSDKChannel(), holder.getSlotId());
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, " showInterstitialAd " + e.getMessage());
                if (holder.getOnADListener() != null) {
                    holder.getOnADListener().onAdDidShow(1, holder.getCallFrom(), getSDKChannel(), holder.getSlotId());
                }
            }
        }
        // Reached when there was nothing to show or showing failed.
        return false;
    }

    @Override
    public void loadVideo(int from, String slotId, Map<String, Object> extra,
            OnADVideoListener listener) {
        Log.d(TAG, " loadVideo start");
        // Plain video is not offered by this adapter. The listener is told at once, with category
        // 2 and code 103, and no request is made.
        if (listener != null) {
            listener.onAdDidLoad(2, from, CHANNEL, slotId, 103,
                    "un support", null);
        }
    }

    @Override
    public boolean showVideoAd(String slotId, Activity activity) {
        return false;
    }

    @Override
    public void loadRewardVideo(int from, String slotId, Map<String, Object> extra,
            OnADRewardListener listener) {

    }

    /**
     * Reward-video path reached through loadAd with category 3. The adCell carries the slot, the
     * caller source and a listener. That listener is cast to OnADRewardListener, so a listener of
     * another type throws ClassCastException here.
     */
    public void loadRewardVideo(ADCell adCell) {
        Log.d(TAG, " loadRewardVideo start");
        int from = adCell.callFrom;
        String slotId = adCell.slotId;
        OnADRewardListener listener = (OnADRewardListener) adCell.listener;
        Log.i(TAG, "load rewardvideo ,slotId is:" + slotId);
        if (isInit()) {
            RewardADLoader loader = new RewardADLoader(this, adCell);
            loader.load();
        } else {
            if (listener != null) {
                listener.onAdDidLoad(3, from, getSDKChannel(),
                        slotId, 101, "load reward ad fail,sdk not init", null);
            }
        }
    }

    @Override
    public boolean showRewardVideoAd(String slotId, Activity activity) {
        // Removed before use, like the other show methods. Unlike interstitials, no view is
        // attached here; the worker alone shows the ad into the activity.
        HolderRewardVideo holderRewardVideo = mRewardMap.remove(slotId);
        Log.d(TAG, " call show video");
        if (holderRewardVideo != null) {
            try {
                if (holderRewardVideo.getWorker() != null) {
                    holderRewardVideo.getWorker().showAd(activity);
                    return true;
                } else {
                    if (holderRewardVideo.getOnADRewardListener() != null) {
                        holderRewardVideo.getOnADRewardListener().onAdDidShow(3,
                                holderRewardVideo.getCallFrom(), getSDKChannel(), slotId);
                    }
                    return false;
                }
            } catch (Exception e) {
                Log.e(TAG, "showRewardVideoAd " + e.getMessage());
                if (holderRewardVideo.getOnADRewardListener() != null) {
                    holderRewardVideo.getOnADRewardListener().onAdDidShow(3,
                            holderRewardVideo.getCallFrom(), getSDKChannel(), slotId);
                }
            }
        }
        return false;
    }

    @Override
    public boolean loadAd(String slotId, int adCategory, ADCell adCell) {
        Log.d(TAG, " loadAd start");
        // 3: reward video, 4: splash
        if (3 == adCategory) {
            loadRewardVideo(adCell);
            return true;
        } else if (4 == adCategory) {
            loadSplash(adCell);
            return true;
        }
        // Any category other than 3 or 4 returns false, meaning no load was started.
        return false;
    }

    private void loadSplash(ADCell adCell) {
        Log.d(TAG, "call splash");
        if (isInit()) {
            // A new splash holder is made for each request and stored in no map. hasCacheSuccess
            // therefore has no case for category 4 and returns false for it.
            HolderSplash holderSplash = new HolderSplash(adCell);
            holderSplash.splashStart();
        } else {
            if (adCell.listener != null) {
                // Same failure code as the other types, reported with category 4.
                adCell.listener.onAdDidLoad(4, adCell.callFrom, getSDKChannel(), adCell.slotId,
                        101, "load splash ad fail,sdk init fail", null);

            }
        }

    }

    @Override
    public boolean checkSlotIdIllegal(String slotId, int adCategory) {
        // Only a null or empty slot id counts as illegal; adCategory is ignored.
        if (TextUtils.isEmpty(slotId)) {
            return true;
        }
        return false;
    }

    private void init(Context context, Param param) {
        Log.d(TAG, "xiaomi init start");
        // Skips the call when the SDK is already up or no app id is known. A failed start leaves
        // sInit false, so a later initParam, onAppCreate or initWithActivity call tries again.
        if (!sInit && param != null && !TextUtils.isEmpty(param.getAppId())) {
            // Debug and staging modes are off, and the app's own package name is passed along with
            // the app id.
            MiMoNewSdk.init(context, param.getAppId(), context.getPackageName(), new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(),
                    new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "xiaomi init success");
                            sInit = true;
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.d(TAG, "xiaomi init failed:" + code);
                            sInit = false;
                        }
                    });
        }
    }

    public static Param getParam() {
        return sParam;
    }

    public Map<String, HolderBanner> getBannerMap() {
        return mBannerMap;
    }

    public Map<String, HolderRewardVideo> getRewardMap() {
        return mRewardMap;
    }

    public Map<String, HolderInterstitial> getInterstitialMap() {
        return mInterstitialMap;
    }

    @Override
    public boolean hasCacheSuccess(String slotId, int adCategory) {
        boolean result = false;
        // Category 2 reports true without looking at any map. Any category other than 0, 1, 2 and
        // 3, splash included, reports false.
        switch (adCategory) {
            case 0:
                result = hasCacheSuccessBannerAD(slotId);
                break;
            case 1:
                result = hasCacheInteractionAD(slotId);
                break;
            case 2:
                result = true;
                break;
            case 3:
                result = hasCacheSuccessRewardVideoAD(slotId);
                break;
            default:
                break;
        }

        return result;
    }

    private boolean hasCacheInteractionAD(String slotId) {

        boolean result = false;
        // With a slot id, only that slot's holder is checked; with an empty id, any holder that
        // finished loading makes the answer true. Example: slot A is still loading and slot B has
        // loaded; asking for A gives false, while an empty id gives true.
        if (mInterstitialMap == null || mInterstitialMap.size() <= 0) {
            return false;
        }
        if (!TextUtils.isEmpty(slotId)) {
            HolderInterstitial holderInterstitial = mInterstitialMap.get(slotId);
            return holderInterstitial != null && holderInterstitial.isLoadSuccess();
        }

        // Walks a snapshot of the values, so concurrent puts or removes do not affect this pass.
        List<HolderInterstitial> list = new ArrayList<>(mInterstitialMap.values());
        if (list != null) {
            for (HolderInterstitial holderInterstitial :
                    list) {
                if (holderInterstitial != null && holderInterstitial.isLoadSuccess()) {
                    result = true;
                    break;
                }
            }

        }
        return result;
    }

    private boolean hasCacheSuccessBannerAD(String slotId) {

        boolean result = false;
        // Same lookup rules as the interstitial check, applied to the banner map.
        if (mBannerMap == null || mBannerMap.size() <= 0) {
            return false;
        }
        if (!TextUtils.isEmpty(slotId)) {
            HolderBanner holderBanner = mBannerMap.get(slotId);
            return holderBanner != null && holderBanner.isLoadSuccess();
        }

        List<HolderBanner> list = new ArrayList<>(mBannerMap.values());
        if (list != null) {
            for (HolderBanner holderBanner :
                    list) {
                if (holderBanner != null && holderBanner.isLoadSuccess()) {
                    result = true;
                    break;
                }
            }

        }
        return result;
    }

    private boolean hasCacheSuccessRewardVideoAD(String slotId) {
        boolean result = false;
        // Same lookup rules as the interstitial check, applied to the reward-video map.
        if (mRewardMap == null || mRewardMap.size() <= 0) {
            return false;
        }
        if (!TextUtils.isEmpty(slotId)) {
            HolderRewardVideo holderRewardVideo = mRewardMap.get(slotId);
            return holderRewardVideo != null && holderRewardVideo.isLoadSuccess();
        }

        List<HolderRewardVideo> rewardVideos = new ArrayList<>(mRewardMap.values());
        if (rewardVideos != null) {
            for (HolderRewardVideo rewardVideo :
                    rewardVideos) {
                if (rewardVideo != null && rewardVideo.isLoadSuccess()) {
                    result = true;
                    break;
                }
            }

        }
        return result;
    }

    @Override
    public Pair<Integer, String> convertSDKErrorCode(int code, String msg) {
        // SDK codes and messages pass through unchanged.
        return Pair.create(code, msg);
    }

    @Override
    public void onNetworkConnect() {

    }

}
