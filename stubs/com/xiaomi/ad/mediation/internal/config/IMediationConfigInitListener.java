package com.xiaomi.ad.mediation.internal.config;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
