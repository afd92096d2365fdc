package com.kwai.allin.ad;

import android.app.Application;
import android.content.Context;

/**
 * Entry of the ad SDK. The app calls init once at start, before any channel adapter is used.
 */
public class ADApi {

    private static final ADApi sApi = new ADApi();
    private Context mContext;

    public static ADApi getApi() {
        return sApi;
    }

    public void init(Application application) {
        mContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(LifeUtil.getInstance());
    }

    public Context getContext() {
        return mContext;
    }
}
