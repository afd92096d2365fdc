/*
 * Turns one ad load into a trail of log events: the start from game to SDK, the start from SDK to
 * channel, a channel failure or result, and then the result from SDK to game. Every report builds
 * the same eight-field map through fields and passes it, with an event name, to Log.report, which
 * writes one line to the Android log under the tag allin_report.
 */
package com.kwai.allin.ad;

import com.kwai.allin.ad.base.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports each step of an ad load, from the game to the SDK, to the channel and back.
 */
public class Statistics {

    public static void reportLoadStartFromGameToAllin(String channel, String slotId, int type,
            int callFrom, String seq, String position, long startTimestamp, String scene) {
        Log.report("allin_ad_load_start_game", fields(channel, slotId, type, callFrom, seq,
                position, startTimestamp, scene));
    }

    public static void reportLoadStartFromAllinToChannel(String channel, String slotId, int type,
            int callFrom, String seq, String position, long startTimestamp, String scene) {
        Log.report("allin_ad_load_start_channel", fields(channel, slotId, type, callFrom, seq,
                position, startTimestamp, scene));
    }

    public static void reportFailureFromChannelToAllin(String channel, String slotId, int type,
            int callFrom, String seq, String position, long startTimestamp, String scene) {
        Log.report("allin_ad_load_fail_channel", fields(channel, slotId, type, callFrom, seq,
                position, startTimestamp, scene));
    }

    public static void reportResultFromChannelToAllin(String channel, String slotId, int type,
            int callFrom, String seq, String position, long startTimestamp, String scene) {
        Log.report("allin_ad_load_result_channel", fields(channel, slotId, type, callFrom, seq,
                position, startTimestamp, scene));
    }

    public static void reportResultFromAllinToGame(String channel, String slotId, int type,
            int callFrom, boolean fromCache, String seq, String position, long startTimestamp,
            String scene) {
        Map<String, String> fields = fields(channel, slotId, type, callFrom, seq, position,
                startTimestamp, scene);
        // Only the game-facing result carries ad_cache, which holds the fromCache flag as "true"
        // or "false".
        fields.put("ad_cache", String.valueOf(fromCache));
        Log.report("allin_ad_load_result_game", fields);
    }

    /**
     * Numbers are stored as decimal strings, so type 3, callFrom 1 and startTimestamp 0 become
     * "3", "1" and "0". String arguments go in as given; a null stays null in the HashMap and
     * prints as null in the logged line.
     */
    private static Map<String, String> fields(String channel, String slotId, int type,
            int callFrom, String seq, String position, long startTimestamp, String scene) {
        Map<String, String> fields = new HashMap<>();
        fields.put("ad_product", channel);
        fields.put("ad_slot", slotId);
        fields.put("ad_type", "" + type);
        fields.put("ad_source", "" + callFrom);
        fields.put("seq", seq);
        fields.put("position", position);
        fields.put("start_timestamp", "" + startTimestamp);
        fields.put("scene", scene);
        return fields;
    }
}
