package com.xiaomi.ad.mediation.bannerad;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MMAdBanner {
    /** The listener of the last load, kept so that a test can report a failed load through it. */
    public static BannerAdListener lastLoadListener;

    private final String slotId;

    public MMAdBanner(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        lastLoadListener = listener;
        if (TextUtils.isEmpty(slotId)) {
            listener.onBannerAdLoadError(new MMAdError(-100, "no ad for an empty slot id"));
        } else {
            listener.onBannerAdLoaded(new MMBannerAd(config));
        }
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(MMBannerAd ad);
    }
}
