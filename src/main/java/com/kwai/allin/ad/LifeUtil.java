/*
 * Tracks one current activity for the SDK. ADApi.init registers the singleton with the
 * application; after that, creating or resuming an activity makes it current, and destroying that
 * same activity clears it. Start, pause, stop and saved-state callbacks change nothing, so a
 * paused activity stays current until another is created or resumed, or until it is destroyed.
 */
package com.kwai.allin.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities, so adapters can find the one in front.
 */
public class LifeUtil implements Application.ActivityLifecycleCallbacks {

    private static final LifeUtil sInstance = new LifeUtil();
    private Activity mCurrentActivity;

    public static LifeUtil getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity clears the field, so destroying an activity in the background
        // leaves the one in front recorded.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
