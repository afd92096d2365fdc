package com.xiaomi.ad.mediation.bannerad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MMBannerAd {
    private final MMAdConfig config;
    /** Kept so that a test can fire a click itself. */
    public BannerAdInteractionListener listener;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void setInteractionListener(BannerAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the banner in its container, as a user who sees it and then closes it. */
    public void showAd(Activity activity) {
        config.fillContainer(activity);
        if (listener != null) {
            listener.onAdShown(this);
            listener.onAdClosed(this);
        }
    }

    public interface BannerAdInteractionListener {
        void onAdShown(MMBannerAd ad);

        void onAdClicked(MMBannerAd ad);

        void onAdClosed(MMBannerAd ad);
    }
}
