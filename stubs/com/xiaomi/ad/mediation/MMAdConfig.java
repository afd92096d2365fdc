package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MMAdConfig {
    public enum Orientation {
        ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL
    }

    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int splashAdTimeOut;
    public Orientation videoOrientation;
    public Activity rewardVideoActivity;
    public Activity splashActivity;
    public ViewGroup container;

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public void setSplashActivity(Activity activity) {
        splashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBannerContainer(ViewGroup container) {
        this.container = container;
    }

    public void setFullScreenInterstitialContainer(ViewGroup container) {
        this.container = container;
    }

    /** Puts the ad's plain view into the container, if there is one. */
    public void fillContainer(Context context) {
        if (container != null) {
            container.addView(new View(context));
        }
    }
}
