package com.xiaomi.ad.mediation.fullscreeninterstitialad;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MMAdFullScreenInterstitial {
    /** The listener of the last load, kept so that a test can report a failed load through it. */
    public static FullScreenInterstitialAdListener lastLoadListener;

    private final String slotId;

    public MMAdFullScreenInterstitial(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        lastLoadListener = listener;
        if (TextUtils.isEmpty(slotId)) {
            listener.onFullScreenInterstitialAdLoadError(
                    new MMAdError(-100, "no ad for an empty slot id"));
        } else {
            listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(config));
        }
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
