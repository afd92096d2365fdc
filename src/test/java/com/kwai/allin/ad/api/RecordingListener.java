/*
 * A test double for both the reward and the video listener interfaces, so one instance serves
 * every ad category. Each callback appends a compact line to events for tests to compare against
 * expected lists, and onAdDidLoad keeps the last handler it received.
 */
package com.kwai.allin.ad.api;

import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADRewardListener;
import com.kwai.allin.ad.OnADVideoListener;

import java.util.ArrayList;
import java.util.List;

/** Records every callback as a short line, e.g. "load 3 0 success" or "close 1". */
public class RecordingListener implements OnADRewardListener, OnADVideoListener {
    public final List<String> events = new ArrayList<>();
    public ADHandler handler;

    /**
     * Every recorded line goes through here, and subclasses that override a callback call super so
     * their line is still added.
     */
    protected void add(String event) {
        events.add(event);
    }

    @Override
    public void onAdDidLoad(int type, int from, String channel, String slotId, int code,
            String msg, ADHandler handler) {
        // Overwritten on every load, so a null handler from a banner or interstitial load replaces
        // an earlier one.
        this.handler = handler;
        // The line has the form "load type code msg"; a failed banner load, for example, gives
        // "load 0 101 no ad for an empty slot id".
        add("load " + type + " " + code + " " + msg);
    }

    @Override
    public void onAdDidShow(int type, int from, String channel, String slotId) {
        add("show " + type);
    }

    @Override
    public void onAdDidClick(int type, int from, String channel, String slotId) {
        add("click " + type);
    }

    @Override
    public void onAdDidClose(int type, int from, String channel, String slotId) {
        add("close " + type);
    }

    @Override
    public void onAdDidCompletion(String slotId, int type, int from, String channel, int code,
            String msg) {
        // Only the code is kept; a skipped video is recorded as "completion 104".
        add("completion " + code);
    }

    @Override
    public void onAdDidReward(int from, String channel, String slotId, int code, String msg) {
        add("reward " + code);
    }

    /**
     * Fixed request metadata: seq1, an empty position and scene, and a start timestamp of 0.
     */
    @Override
    public String getSeq() {
        return "seq1";
    }

    @Override
    public String getPosition() {
        return "";
    }

    @Override
    public long getStartTimestamp() {
        return 0L;
    }

    @Override
    public String getScene() {
        return "";
    }
}
