/*
 * Adds reward-video outcomes and request metadata (seq, position, start time, scene) to the basic
 * ad callbacks.
 */
package com.kwai.allin.ad;

public interface OnADRewardListener extends OnADListener {
    void onAdDidCompletion(String slotId, int type, int from, String channel, int code, String msg);

    void onAdDidReward(int from, String channel, String slotId, int code, String msg);

    String getSeq();

    String getPosition();

    long getStartTimestamp();

    String getScene();
}
