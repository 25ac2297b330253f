// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads.
package com.google.android.gms.ads.reward;

/** Stand-in listener: C0 loaded, s0 closed; the others are called by no stand-in. */
public interface RewardedVideoAdListener {
    void C0();

    void onRewarded(RewardItem rewardItem);

    void H();

    void J();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void s0();

    void v0();

    void w0();
}
