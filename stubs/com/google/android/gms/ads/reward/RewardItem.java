// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads.
package com.google.android.gms.ads.reward;

/** Stand-in reward: the app reads nothing from it. */
public class RewardItem {
}
