package com.kwai.allin.ad.base;

import java.util.Map;

/**
 * The SDK's log. Messages may be null (callers pass e.getMessage()).
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    /**
     * Writes one statistics event with its fields.
     */
    public static void report(String event, Map<String, String> fields) {
        android.util.Log.i("allin_report", event + " " + fields);
    }
}
