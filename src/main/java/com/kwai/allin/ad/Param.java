package com.kwai.allin.ad;

/**
 * What the game gives a channel adapter: the channel's app id.
 */
public class Param {
    private final String appId;

    public Param(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
