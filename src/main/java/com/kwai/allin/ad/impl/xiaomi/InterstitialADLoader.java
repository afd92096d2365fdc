/*
 * Drives one full-screen interstitial load through the channel SDK. It creates a FrameLayout and
 * an MMAdFullScreenInterstitial for the slot, gives the layout to the SDK as the interstitial
 * container, and waits for the SDK callback. On success it caches a HolderInterstitial under
 * slotId, routes show, click and close events to the game's listener and reports code 0. On error
 * it drops any cached holder for the slot and reports code 101. Every callback carries type 1, the
 * caller's callFrom and the adapter's channel. InterstitialTest expects the layout to be attached
 * to the window's decor view at full height while the ad shows.
 */
package com.kwai.allin.ad.impl.xiaomi;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.api.XIAOMIApi;
import com.kwai.allin.ad.base.Log;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitialad.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitialad.MMFullScreenInterstitialAd;

/**
 * Loads a full-screen interstitial (ad type 1) for one slotId. The loaded HolderInterstitial is
 * cached per slotId in xiaomiApi.getInterstitialMap().
 */
public class InterstitialADLoader {
    private XIAOMIApi xiaomiApi;
    private int callFrom;
    private String slotId;
    private OnADListener listener;

    public InterstitialADLoader(XIAOMIApi xiaomiApi, int callFrom, String slotId,
            OnADListener listener) {
        this.xiaomiApi = xiaomiApi;
        this.callFrom = callFrom;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void load() {
        Log.d("adxiaomi", "interstitial load start");
        Context context = ADApi.getApi().getContext();
        // Final because both callbacks capture it; the same object is stored in the holder and
        // removed from its parent on close.
        final FrameLayout frameLayout = new FrameLayout(context);
        MMAdFullScreenInterstitial adWorker = new MMAdFullScreenInterstitial(context, slotId);
        adWorker.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // The SDK draws the interstitial into this layout, so the layout has to be attached for
        // the ad to appear.
        adConfig.setFullScreenInterstitialContainer(frameLayout);
        adWorker.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                // A null error still yields a report, with a null message.
                String errorMsg = error != null ? error.errorMessage : null;
                Log.e("adxiaomi", "interstitial load error " + errorMsg);
                // Removes a holder left by an earlier load of the same slot, so hasCacheSuccess
                // and showInterstitialAd return false after a failure.
                xiaomiApi.getInterstitialMap().remove(slotId);
                if (listener != null) {
                    // 101 is reported whatever code the SDK gave; for example, InterstitialTest
                    // expects an empty slotId to give "load 1 101 no ad for an empty slot id".
                    listener.onAdDidLoad(1, callFrom, xiaomiApi.getSDKChannel(), slotId, 101,
                            errorMsg, null);
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                Log.d("adxiaomi", "interstitial on adloaded");
                HolderInterstitial holder = new HolderInterstitial(slotId, callFrom, frameLayout,
                        ad, listener);
                holder.setLoadSuccess(true);
                // A new successful load of the same slotId replaces the previous holder.
                xiaomiApi.getInterstitialMap().put(slotId, holder);
                // The interaction listener is attached before onAdDidLoad is called, so a show
                // started from inside that callback still reports show, click and close.
                ad.setInteractionListener(
                        new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd ad) {
                        if (listener != null) {
                            listener.onAdDidShow(1, callFrom, xiaomiApi.getSDKChannel(), slotId);
                        }
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd ad) {
                        if (listener != null) {
                            listener.onAdDidClick(1, callFrom, xiaomiApi.getSDKChannel(), slotId);
                        }
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd ad) {
                        // The game's screen is free again once the full-screen container is gone.
                        if (frameLayout.getParent() != null) {
                            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
                        }
                        // InterstitialTest expects close to be the last event after show, with the
                        // frame detached and a second show of the slot returning false.
                        if (listener != null) {
                            listener.onAdDidClose(1, callFrom, xiaomiApi.getSDKChannel(), slotId);
                        }
                    }
                });
                if (listener != null) {
                    // No handler is passed, so the game shows an interstitial through
                    // showInterstitialAd(slotId).
                    listener.onAdDidLoad(1, callFrom, xiaomiApi.getSDKChannel(), slotId, 0,
                            "success", null);
                }
            }
        });
    }
}
