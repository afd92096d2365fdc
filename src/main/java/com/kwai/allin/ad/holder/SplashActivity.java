/*
 * Hosts a splash ad: it takes the pending holder from BaseHolderSplash, gives it a bare
 * FrameLayout as the whole content view, and releases it when destroyed.
 */
package com.kwai.allin.ad.holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Full-screen activity a splash ad shows in.
 */
public class SplashActivity extends Activity {

    private BaseHolderSplash mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // takeStarting empties the static slot, so an activity created again without a new
        // splashStart gets null and finishes at once.
        mHolder = BaseHolderSplash.takeStarting();
        if (mHolder == null) {
            finish();
            return;
        }
        mHolder.attach(this, container);
        mHolder.onActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate found no pending holder, so there is nothing to release.
        if (mHolder != null) {
            mHolder.onRelease();
        }
    }
}
