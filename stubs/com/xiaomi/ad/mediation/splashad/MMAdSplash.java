package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MMAdSplash {
    /** The listener of the last load, kept so that a test can fire a click or skip itself. */
    public static SplashAdInteractionListener lastListener;

    private final Activity activity;
    private final String slotId;

    public MMAdSplash(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /** Loads the splash and shows it through to its end, as a user who waits for it would. */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        lastListener = listener;
        if (TextUtils.isEmpty(slotId)) {
            listener.onError(new MMAdError(-100, "no ad for an empty slot id"));
            return;
        }
        config.fillContainer(activity);
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdClicked();

        void onAdShow();

        void onAdSkip();

        void onAdDismissed();
    }
}
