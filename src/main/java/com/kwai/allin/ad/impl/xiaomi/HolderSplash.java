/*
 * Shows a mediated splash ad inside the activity's splash container and reports its life cycle to
 * the cell's listener. `onActivityCreate` builds and loads the ad, with `splashListener` as the
 * callback. Every failure, skip or dismissal reports to the listener and then calls `next()` to
 * hand control on. `needCallClose` is shared between the callbacks and `onRelease`, so a close
 * event still reaches the listener when the holder is released while the ad is showing or after a
 * click.
 */
package com.kwai.allin.ad.impl.xiaomi;

import android.app.Activity;

import com.kwai.allin.ad.ADCell;
import com.kwai.allin.ad.base.Log;
import com.kwai.allin.ad.holder.BaseHolderSplash;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class HolderSplash extends BaseHolderSplash {

    /**
     * Channel name passed to every listener call, so results can be told apart by network.
     */
    private final String CHANNEL = "xiaomi";

    public HolderSplash(ADCell cell) {
        super(cell);
    }

    /**
     * Created anew on each `onActivityCreate` and bound to that activity and the cell's slot.
     */
    private MMAdSplash mAdWorker;

    @Override
    public void onActivityCreate(Activity activity) {
        try {
            Log.d("adxiaomi", "begin show splash ad");
            mAdWorker = new MMAdSplash(activity, mCell.slotId);
            mAdWorker.onCreate();
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            // The requested image size is the full screen in pixels, read from the activity's
            // display metrics.
            adConfig.imageHeight = activity.getResources().getDisplayMetrics().heightPixels;
            adConfig.imageWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // Passed to the SDK as the splash timeout; the load is started with this config and
            // `splashListener`.
            adConfig.splashAdTimeOut = 3000;
            adConfig.setSplashActivity(activity);
            adConfig.setSplashContainer(getContainer());
            mAdWorker.load(adConfig, splashListener);
        } catch (Exception ex) {
            // A failure while building or starting the load is reported like a load error, with
            // code 101, so the listener still gets one load result.
            Log.e("adxiaomi", ex.getMessage());
            ex.printStackTrace();
            if (mCell.listener != null) {
                mCell.listener.onAdDidLoad(mCell.type, mCell.callFrom, CHANNEL, mCell.slotId,
                        101, ex.getMessage(), null);
            }
            next();
        }
    }


    /**
     * Set to true once the ad has shown or been clicked, and back to false once a skip or
     * dismissal has already reported the close; `onRelease` reads it to avoid a missing or doubled
     * close.
     */
    private boolean needCallClose;
    MMAdSplash.SplashAdInteractionListener splashListener = new MMAdSplash.SplashAdInteractionListener() {
        @Override
        public void onError(MMAdError error) {
            // A null error still yields the message "unknown" for the listener.
            String errorMsg = error != null ? error.errorMessage : "unknown";
            if (error != null) {
                Log.d("adxiaomi", "onError errorCode:" + error.errorCode + " innerError:" +
                        error.errorMessage + " errorMsg:" + error.errorMessage);
            }
            Log.d("adxiaomi", String.format("onAdFailed:%s", errorMsg));
            if (mCell.listener != null) {
                mCell.listener.onAdDidLoad(mCell.type, mCell.callFrom, CHANNEL, mCell.slotId,
                        101, errorMsg, null);
            }
            next();
        }


        @Override
        public void onAdClicked() {
            Log.d("adxiaomi", "onAdClick");
            if (mCell.listener != null) {
                mCell.listener.onAdDidClick(mCell.type, mCell.callFrom, CHANNEL, mCell.slotId);
            }
            needCallClose = true;
        }

        @Override
        public void onAdShow() {
            // The load result (code 0) is only reported here, at show time, and is immediately
            // followed by the show event.
            if (mCell.listener != null) {
                mCell.listener.onAdDidLoad(mCell.type, mCell.callFrom, CHANNEL, mCell.slotId, 0,
                        "success", null);
            }
            Log.d("adxiaomi", "onAdPresent");
            if (mCell.listener != null) {
                mCell.listener.onAdDidShow(mCell.type, mCell.callFrom, CHANNEL, mCell.slotId);
            }
            needCallClose = true;
        }

        @Override
        public void onAdSkip() {
            Log.d("adxiaomi", "onAdSkip");
            if (mCell.listener != null) {
                mCell.listener.onAdDidClose(mCell.type, mCell.callFrom, CHANNEL, mCell.slotId);
            }
            // The close was already sent above, so `onRelease` must not send it again.
            needCallClose = false;
            next();
        }

        @Override
        public void onAdDismissed() {
            Log.d("adxiaomi", "onAdDismissed");
            if (mCell.listener != null) {
                mCell.listener.onAdDidClose(mCell.type, mCell.callFrom, CHANNEL, mCell.slotId);
            }
            needCallClose = false;
            next();
        }
    };

    @Override
    public boolean canStartActivity() {
        return true;
    }


    @Override
    public void onRelease() {
        Log.d("splash", "" + needCallClose);
        // Covers a release while the ad is still up, for example after a click left the screen.
        if (needCallClose && mCell.listener != null) {
            Log.d("splash", "call close");
            mCell.listener.onAdDidClose(mCell.type, mCell.callFrom, CHANNEL, mCell.slotId);
        }
    }
}
