package com.kwai.allin.ad;

import android.app.Activity;

/**
 * Handed to the game with a successful load; shows that loaded ad.
 */
public interface ADHandler {
    boolean show(Activity activity);
}
