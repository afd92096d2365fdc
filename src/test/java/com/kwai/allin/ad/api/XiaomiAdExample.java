/*
 * Walks the adapter through a whole session without asserting anything. ADApi and XIAOMIApi are
 * set up first, then banner and interstitial ads are loaded and shown on one plain Activity, and a
 * reward ad is loaded and shown through its ADCell. The splash is played by launching the activity
 * that loadAd started. Each show relies on the load just before it, which uses the same slot id.
 */
package com.kwai.allin.ad.api;

import android.app.Activity;
import android.content.Intent;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADCell;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.holder.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The game's part: starts the SDK, then loads and shows each kind of ad, printing every callback.
 * Run with: mvn -B test -Dtest=XiaomiAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiAdExample {

    @Test
    public void run() {
        // ADApi is initialised with the application before any XIAOMIApi call.
        ADApi.getApi().init(RuntimeEnvironment.getApplication());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Each event reaching add is printed; super.add is not called, so the base add does not
        // run.
        RecordingListener listener = new RecordingListener() {
            @Override
            protected void add(String event) {
                System.out.println("callback: " + event);
            }
        };
        XIAOMIApi api = new XIAOMIApi();
        // Any non-empty app id starts init, as XIAOMIApiTest shows; an empty one would leave
        // isInit false.
        api.onAppCreate(RuntimeEnvironment.getApplication());
        api.initParam(new Param("2882303761517000000"));
        System.out.println("xiaomi " + api.getSDKVersion() + " init: " + api.isInit());

        System.out.println("-- banner");
        api.loadBanner(1, "banner_main", null, listener);
        // The banner and the interstitial fire shown and then closed inside showAd, so both
        // callbacks print before the "shown:" line.
        System.out.println("shown: " + api.showBannerAd("banner_main", game));

        System.out.println("-- interstitial");
        api.loadInterstitial(1, "interstitial_level_end", null, listener);
        System.out.println("shown: " + api.showInterstitialAd("interstitial_level_end", game));

        System.out.println("-- reward video");
        // Reward goes through loadAd with an ADCell, and show is then called on that cell's
        // handler with the game activity.
        ADCell reward = AdTestBase.cell(3, "reward_extra_life", listener);
        api.loadAd(reward.slotId, reward.type, reward);
        System.out.println("shown: " + reward.adHandler.show(game));

        System.out.println("-- splash");
        ADCell splash = AdTestBase.cell(4, "splash_start", listener);
        api.loadAd(splash.slotId, splash.type, splash);
        // The splash is not shown by a call: loadAd starts SplashActivity, so its Intent is taken
        // and run through setup and destroy.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        Robolectric.buildActivity(SplashActivity.class, started).setup().destroy();
    }
}
