package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MiMoNewSdk {
    /** The listener of the last init, kept so that a test can report a failure through it. */
    public static IMediationConfigInitListener initListener;

    public static void init(Context context, String appId, String packageName,
            MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        initListener = listener;
        listener.onSuccess();
    }
}
