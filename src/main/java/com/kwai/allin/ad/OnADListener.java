/*
 * Game-side callbacks for one ad request; code 0 means loaded, and the banner and interstitial
 * loaders pass a null handler.
 */
package com.kwai.allin.ad;

public interface OnADListener {
    void onAdDidLoad(int type, int from, String channel, String slotId, int code, String msg,
            ADHandler handler);

    void onAdDidShow(int type, int from, String channel, String slotId);

    void onAdDidClick(int type, int from, String channel, String slotId);

    void onAdDidClose(int type, int from, String channel, String slotId);
}
