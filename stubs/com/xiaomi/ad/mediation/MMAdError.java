package com.xiaomi.ad.mediation;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
