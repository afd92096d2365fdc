package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Mi ad SDK (not the real SDK): just what the adapter calls, so that it runs
 * under Robolectric.
 */
public class MMAdReward {
}
