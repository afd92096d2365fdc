/*
 * Loads a rewarded video for one slot and forwards its load, show, click, completion, reward and
 * close events to the cell's reward listener, with type 3 in each call. `load` first creates a
 * `RewardADHandler` and stores it on the cell. If the API's reward map already holds a
 * `HolderRewardVideo` for the slot, the listener is rebound to it and success is reported at once,
 * with no network request. Otherwise the SDK loads an ad. On success it is wrapped, cached under
 * the slot and given an interaction listener; on error the slot's cache entry is dropped.
 * Statistics are reported at each stage.
 */
package com.kwai.allin.ad.impl.xiaomi;

import android.content.res.Configuration;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCell;
import com.kwai.allin.ad.LifeUtil;
import com.kwai.allin.ad.OnADRewardListener;
import com.kwai.allin.ad.Statistics;
import com.kwai.allin.ad.api.XIAOMIApi;
import com.kwai.allin.ad.base.Log;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public class RewardADLoader {
    private XIAOMIApi xiaomiApi;
    private int callFrom;
    private OnADRewardListener listener;
    private String slotId;
    private Map<String, Object> params;
    private boolean isLandscape;
    private ADCell cell;

    public RewardADLoader(XIAOMIApi xiaomiApi, ADCell cell) {
        this.xiaomiApi = xiaomiApi;
        this.callFrom = cell.callFrom;
        this.slotId = cell.slotId;
        this.params = cell.params;
        // Throws `ClassCastException` here if the cell's listener is not an `OnADRewardListener`;
        // a null listener is allowed and every call below checks for it.
        this.listener = (OnADRewardListener) cell.listener;
        this.cell = cell;
    }


    public void load() {
        Log.d("adxiaomi", "load start");
        // With no listener, the report still goes out, using empty strings and a zero timestamp.
        Statistics.reportLoadStartFromGameToAllin("xiaomi", slotId, 3, callFrom,
                listener == null ? "" : listener.getSeq(),
                listener == null ? "" : listener.getPosition(),
                listener == null ? 0L : listener.getStartTimestamp(),
                listener == null ? "" : listener.getScene());
        final RewardADHandler handler = new RewardADHandler(xiaomiApi, cell);
        // Both the cached and the freshly loaded paths give this same handler to the listener as
        // the load result.
        cell.adHandler = handler;
        HolderRewardVideo cache = xiaomiApi.getRewardMap().get(slotId);
        if (cache != null)  {
            // The cached holder keeps its ad, but its events now go to this call's listener.
            cache.updateListener(listener);
            if (listener != null) {
                listener.onAdDidLoad(3, callFrom, xiaomiApi.getSDKChannel(), slotId, 0, "success", handler);
            }
        } else {
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("ad_product", "xiaomi");
            reportMap.put("ad_slot", slotId);
            reportMap.put("ad_type", "3");
            reportMap.put("ad_source", "" + callFrom);
            Log.report("allin_sdk_ad_load_start", reportMap);
            Statistics.reportLoadStartFromAllinToChannel("xiaomi", slotId, 3, callFrom,
                    listener == null ? "" : listener.getSeq(),
                    listener == null ? "" : listener.getPosition(),
                    listener == null ? 0L : listener.getStartTimestamp(),
                    listener == null ? "" : listener.getScene());
            try {
                if (LifeUtil.getInstance().getCurrentActivity() != null) {
                    // Only updated when a current activity exists; otherwise the field keeps its
                    // last value, which starts as false and so means a vertical video.
                    isLandscape = LifeUtil.getInstance().getCurrentActivity().getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE;
                }

                MMAdRewardVideo adRewardVideo = new MMAdRewardVideo(ADApi.getApi().getContext(), slotId);
                adRewardVideo.onCreate();
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                // Unlike the splash, a fixed portrait size of 1080x1920 is requested whatever the
                // screen.
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.videoOrientation = isLandscape ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                adConfig.setRewardVideoActivity(LifeUtil.getInstance().getCurrentActivity());
                adRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoadError(MMAdError error) {
                        String errorMsg = null;
                        if (error != null) {
                            errorMsg = error.errorMessage;
                            Log.d("adxiaomi", "onError errorCode:" + error.errorCode + " innerError:" +
                                    error.errorMessage + " errorMsg:" + error.errorMessage);
                        }
                        Log.e("adxiaomi", errorMsg);
                        if (listener != null) {
                            listener.onAdDidLoad(3, callFrom, xiaomiApi.getSDKChannel(), slotId, 101,
                                    errorMsg, null);
                        }
                        // Removing the slot makes the next `load` go back to the network instead
                        // of finding a cache entry.
                        xiaomiApi.getRewardMap().remove(slotId);
                        Statistics.reportFailureFromChannelToAllin("xiaomi", slotId, 3, callFrom,
                                listener == null ? "" : listener.getSeq(),
                                listener == null ? "" : listener.getPosition(),
                                listener == null ? 0L : listener.getStartTimestamp(),
                                listener == null ? "" : listener.getScene());
                    }

                    @Override
                    public void onRewardVideoAdLoaded(final MMRewardVideoAd mmRewardVideoAd) {
                        Log.d("adxiaomi", "reward on adloaded");
                        HolderRewardVideo video = new HolderRewardVideo(slotId, isLandscape, callFrom, mmRewardVideoAd, listener);

                        // Replaces any earlier holder for this slot, so later loads for the same
                        // slot are served from this ad.
                        xiaomiApi.getRewardMap().put(slotId, video);
                        video.setLoadSuccess(true);
                        if (listener != null) {
                            listener.onAdDidLoad(3, callFrom, xiaomiApi.getSDKChannel(), slotId, 0, "success", handler);
                        }
                        Statistics.reportResultFromChannelToAllin("xiaomi", slotId, 3, callFrom,
                                listener == null ? "" : listener.getSeq(),
                                listener == null ? "" : listener.getPosition(),
                                listener == null ? 0L : listener.getStartTimestamp(),
                                listener == null ? "" : listener.getScene());
                        Statistics.reportResultFromAllinToGame("xiaomi", slotId, 3, callFrom,
                                false, listener == null ? "" : listener.getSeq(),
                                listener == null ? "" : listener.getPosition(),
                                listener == null ? 0L : listener.getStartTimestamp(),
                                listener == null ? "" : listener.getScene());
                        // The three flags below belong to this single ad, so each loaded ad keeps
                        // its own completion and reward state.
                        mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                            // `isComplete` turns false once playback errored or was skipped;
                            // `isCallComplete` makes `onAdDidCompletion` fire at most once per ad.
                            private boolean isComplete = true;
                            private boolean isCallComplete = false;

                            @Override
                            public void onAdShown(MMRewardVideoAd ad) {
                                Log.v("adxiaomi", " reward play start");
                                if (listener != null) {
                                    listener.onAdDidShow(3, callFrom, xiaomiApi.getSDKChannel(), slotId);
                                }
                            }

                            @Override
                            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                                Log.i("adxiaomi", " on AD cick");
                                if (listener != null) {
                                    listener.onAdDidClick(3, callFrom, xiaomiApi.getSDKChannel(), slotId);
                                }
                            }

                            @Override
                            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                                Log.e("adxiaomi", "onVideoPlayError call error " + "isCallComplete:" + isCallComplete + " isComplete:" + isComplete);
                                // Clearing `isComplete` first means a later `onAdVideoComplete`
                                // cannot report success. For example, an error followed by a
                                // complete delivers only code 101.
                                isComplete = false;
                                if (!isCallComplete) {
                                    isCallComplete = true;
                                    if (listener != null) {
                                        listener.onAdDidCompletion(slotId, 3, callFrom, "xiaomi", 101,
                                                "video fail " + (error != null ? error.errorMessage : "unknown"));
                                    }
                                }
                            }

                            @Override
                            public void onAdVideoComplete(MMRewardVideoAd ad) {
                                Log.v("adxiaomi", "reward play complete");
                                // Reports code 0 only if no error or skip came first and no
                                // completion was sent yet.
                                if (listener != null && isComplete && !isCallComplete) {
                                    isCallComplete = true;
                                    listener.onAdDidCompletion(slotId, 3, callFrom, xiaomiApi.getSDKChannel(), 0, "complete");
                                }
                            }

                            @Override
                            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                                Log.d("adxiaomi", " onAdDismissed");
                                if (listener != null) {
                                    listener.onAdDidClose(3, callFrom, xiaomiApi.getSDKChannel(), slotId);
                                }
                            }

                            // Limits the reward to one `onAdDidReward` per ad, even if the SDK
                            // repeats the callback; the flag is only set when a listener is
                            // present.
                            private boolean hasAdDidReward = false;
                            @Override
                            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                                Log.d("adxiaomi", "reward onStimulateSuccess");
                                if (!hasAdDidReward) {
                                    if (listener != null) {
                                        hasAdDidReward = true;
                                        listener.onAdDidReward(callFrom, xiaomiApi.getSDKChannel(), slotId, 0, "success");
                                    }
                                }
                            }

                            @Override
                            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                                // A skip after a normal completion does nothing, because
                                // `isCallComplete` is already true; otherwise the completion is
                                // reported with code 104.
                                if (isComplete && !isCallComplete) {
                                    isCallComplete = true;
                                    isComplete = false;
                                    if (listener != null) {
                                        listener.onAdDidCompletion(slotId, 3, callFrom, "xiaomi", 104, "");
                                    }
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Failures thrown while setting up the load report code 101 with the exception
                // message appended.
                Log.e("adxiaomi", e.getMessage());
                if (listener != null) {
                    listener.onAdDidLoad(3, callFrom, xiaomiApi.getSDKChannel(), slotId, 101, "加载失败:" + e.getMessage(), null);
                }
            }

        }
    }
}
