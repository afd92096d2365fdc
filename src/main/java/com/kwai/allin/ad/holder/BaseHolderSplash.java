package com.kwai.allin.ad.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCell;

/**
 * A splash ad of one channel. splashStart opens SplashActivity, which hands the holder its
 * container and calls onActivityCreate; next() ends the splash, and onRelease runs once the
 * activity is gone.
 */
public abstract class BaseHolderSplash {

    /** The splash whose activity is starting; SplashActivity takes it. */
    private static BaseHolderSplash sStarting;

    protected ADCell mCell;
    private Activity mActivity;
    private ViewGroup mContainer;

    public BaseHolderSplash(ADCell cell) {
        mCell = cell;
    }

    public void splashStart() {
        if (!canStartActivity()) {
            return;
        }
        sStarting = this;
        Context context = ADApi.getApi().getContext();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static BaseHolderSplash takeStarting() {
        BaseHolderSplash holder = sStarting;
        sStarting = null;
        return holder;
    }

    void attach(Activity activity, ViewGroup container) {
        mActivity = activity;
        mContainer = container;
    }

    public abstract void onActivityCreate(Activity activity);

    public ViewGroup getContainer() {
        return mContainer;
    }

    public void next() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public boolean canStartActivity() {
        return true;
    }

    public void onRelease() {
    }
}
