/*
 * Every test starts the SDK the way a game does, then creates a fresh adapter and a resumed plain
 * activity to show ads in.
 */
package com.kwai.allin.ad.api;

import android.app.Activity;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCell;
import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.Param;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the SDK as the game does and makes a game activity to show ads in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected XIAOMIApi api;
    protected RecordingListener listener = new RecordingListener();
    protected Activity activity;

    @Before
    public void startSdk() {
        // Has to run before any load, because the loaders take their Context from ADApi.
        ADApi.getApi().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = new XIAOMIApi();
        api.initParam(new Param("app1"));
    }

    /**
     * Builds a request as the game would; callFrom is always 1 here, and params and adHandler
     * start null.
     */
    static ADCell cell(int type, String slotId, OnADListener listener) {
        ADCell cell = new ADCell();
        cell.type = type;
        cell.callFrom = 1;
        cell.slotId = slotId;
        cell.listener = listener;
        return cell;
    }
}
