package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): the reward granted for a watched
 * video. Nothing reads its contents, so it carries none.
 */
public class MMAdReward {
}
