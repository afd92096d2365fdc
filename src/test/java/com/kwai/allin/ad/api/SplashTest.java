/*
 * Runs the splash path end to end under Robolectric. A type 4 loadAd starts SplashActivity through
 * an Intent, and launchStartedSplash picks that Intent up and builds the activity. The events
 * recorded by the inherited listener are then checked against the MMAdSplash callbacks fired
 * during load. Events keep adding up across loads within one test, so later checks look at a
 * sublist.
 */
package com.kwai.allin.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kwai.allin.ad.holder.SplashActivity;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class SplashTest extends AdTestBase {

    /**
     * Takes the next Intent the application started and checks that it targets SplashActivity,
     * then runs it through setup(); if no activity was started, intent is null and the call fails.
     */
    private ActivityController<SplashActivity> launchStartedSplash() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    @Test
    public void splashShowsThenEndsAndReleases() {
        assertTrue(api.loadAd("s1", 4, cell(4, "s1", listener)));
        ActivityController<SplashActivity> splash = launchStartedSplash();
        Activity activity = splash.get();
        // MMAdSplash.load calls onAdShow and then onAdDismissed, so load, show and close are all
        // recorded by the time setup returns.
        assertEquals(Arrays.asList("load 4 0 success", "show 4", "close 4"), listener.events);
        assertTrue(activity.isFinishing());
        splash.destroy();
        // Destroying after the dismiss adds no second close, so the count stays at 3.
        assertEquals(3, listener.events.size());

        // A click leaves close to onRelease, once the activity is gone.
        api.loadAd("s2", 4, cell(4, "s2", listener));
        splash = launchStartedSplash();
        // Fires a click through the listener kept from the last load; the click and its close are
        // expected at indices 6 and 7.
        MMAdSplash.lastListener.onAdClicked();
        splash.destroy();
        assertEquals(Arrays.asList("click 4", "close 4"), listener.events.subList(6, 8));
    }

    @Test
    public void errorEndsTheSplash() {
        api.loadAd("", 4, cell(4, "", listener));
        assertTrue(launchStartedSplash().get().isFinishing());
        // An empty slot id makes MMAdSplash report -100, which reaches the listener as code 101
        // with the SDK message, and the activity still finishes.
        assertEquals(Arrays.asList("load 4 101 no ad for an empty slot id"), listener.events);

        // After a failure is reported through the kept init listener, a splash load starts no
        // activity at all.
        MiMoNewSdk.initListener.onFailed(-1);
        api.loadAd("s1", 4, cell(4, "s1", listener));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
