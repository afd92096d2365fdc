package com.xiaomi.ad.mediation.fullscreeninterstitialad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MMFullScreenInterstitialAd {
    private final MMAdConfig config;
    /** Kept so that a test can fire a click itself. */
    public FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad full screen in its container, as a user who watches it and closes it. */
    public void showAd(Activity activity) {
        config.fillContainer(activity);
        if (listener != null) {
            listener.onAdShown(this);
            listener.onAdClosed(this);
        }
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }
}
