// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in rewarded video: loadAd reports it loaded from the main looper, and show() plays it to
 * the end, so the reward comes and then the video closes.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With no listener set the ad never becomes loaded.
                if (listener != null) {
                    loaded = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Reports only the reward, then the close, both synchronously; the SDK also reports
        // opened, started and completed.
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }

    /** Drops the ad and its listener: nothing more is reported. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
