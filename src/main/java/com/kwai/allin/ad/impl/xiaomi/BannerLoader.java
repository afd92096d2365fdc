/*
 * Drives one banner load through the channel SDK. It creates a FrameLayout and an MMAdBanner for
 * the slot, gives the layout to the SDK as the banner container, and waits for the SDK callback.
 * On success it caches a HolderBanner under slotId, routes show, click and close events to the
 * game's listener and reports code 0. On error it drops any cached holder for the slot and reports
 * code 101. Every callback carries type 0, the caller's callFrom and the adapter's channel.
 */
package com.kwai.allin.ad.impl.xiaomi;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.api.XIAOMIApi;
import com.kwai.allin.ad.base.Log;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannerad.MMAdBanner;
import com.xiaomi.ad.mediation.bannerad.MMBannerAd;

import java.util.Map;

/**
 * Loads a banner (ad type 0) for one slotId into a FrameLayout. The loaded HolderBanner is cached
 * per slotId in xiaomiApi.getBannerMap().
 */
public class BannerLoader {
    private XIAOMIApi xiaomiApi;
    private int callFrom;
    private String slotId;
    private Map<String, Object> extra;
    private OnADListener listener;

    public BannerLoader(XIAOMIApi xiaomiApi, int callFrom, String slotId, Map<String, Object> extra,
            OnADListener listener) {
        this.xiaomiApi = xiaomiApi;
        this.callFrom = callFrom;
        this.slotId = slotId;
        this.extra = extra;
        this.listener = listener;
    }

    public void load(Param param) {
        Log.d("adxiaomi", "banner load start");
        Context context = ADApi.getApi().getContext();
        // Final because both callbacks capture it; the same layout object is stored in the holder
        // and later attached to the activity by BannerUtils.
        final FrameLayout frameLayout = new FrameLayout(context);
        MMAdBanner adBanner = new MMAdBanner(context, slotId);
        adBanner.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // The SDK renders the banner into this layout, so attaching the layout is what makes the
        // banner visible.
        adConfig.setBannerContainer(frameLayout);
        adBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // A null error still yields a report, with a null message.
                String errorMsg = error != null ? error.errorMessage : null;
                Log.e("adxiaomi", "banner load error " + errorMsg);
                // Removes a holder left by an earlier load of the same slot, so hasCacheSuccess
                // and showBannerAd see nothing after a failure.
                xiaomiApi.getBannerMap().remove(slotId);
                if (listener != null) {
                    // 101 is reported whatever code the SDK gave; for example, BannerTest expects
                    // an empty slotId to give "load 0 101 no ad for an empty slot id".
                    listener.onAdDidLoad(0, callFrom, xiaomiApi.getSDKChannel(), slotId, 101,
                            errorMsg, null);
                }
            }

            @Override
            public void onBannerAdLoaded(MMBannerAd ad) {
                Log.d("adxiaomi", "banner on adloaded");
                HolderBanner holder = new HolderBanner(frameLayout, ad);
                holder.setLoadSuccess(true);
                // A new successful load of the same slotId replaces the previous holder.
                xiaomiApi.getBannerMap().put(slotId, holder);
                // The interaction listener is attached before onAdDidLoad is called, so a show
                // started from inside that callback still reports its events.
                ad.setInteractionListener(new MMBannerAd.BannerAdInteractionListener() {
                    @Override
                    public void onAdShown(MMBannerAd ad) {
                        if (listener != null) {
                            listener.onAdDidShow(0, callFrom, xiaomiApi.getSDKChannel(), slotId);
                        }
                    }

                    @Override
                    public void onAdClicked(MMBannerAd ad) {
                        if (listener != null) {
                            listener.onAdDidClick(0, callFrom, xiaomiApi.getSDKChannel(), slotId);
                        }
                    }

                    @Override
                    public void onAdClosed(MMBannerAd ad) {
                        // Detaching the layout on close frees the bottom of the game screen;
                        // BannerTest expects the frame to have no parent afterwards.
                        if (frameLayout.getParent() != null) {
                            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
                        }
                        if (listener != null) {
                            listener.onAdDidClose(0, callFrom, xiaomiApi.getSDKChannel(), slotId);
                        }
                    }
                });
                if (listener != null) {
                    // No handler is passed, so the game shows a banner through
                    // showBannerAd(slotId) rather than through ADHandler.
                    listener.onAdDidLoad(0, callFrom, xiaomiApi.getSDKChannel(), slotId, 0,
                            "success", null);
                }
            }
        });
    }
}
