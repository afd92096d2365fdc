package com.kwai.allin.ad.impl.xiaomi;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerUtils {

    /** Puts the banner's FrameLayout at the bottom of the activity's content and shows it. */
    public static void showBannerView(Activity activity, HolderBanner holder) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        content.addView(holder.getFrameLayout(), params);
        holder.getWorker().showAd(activity);
    }
}
