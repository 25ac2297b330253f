// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads.
package com.google.android.gms.ads;

/** Stand-in interstitial listener. onAdClosed() runs when the shown ad has closed. */
public interface AdListener {
    /**
     * An interface here, so implementers must define all five methods; the SDK's AdListener is a
     * class with empty defaults.
     */
    void onAdLoaded();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();
}
