// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in banner size, in dp: the width asked for and the standard banner height. */
public class AdSize {
    final int widthDp;
    /**
     * Fixed at 50 dp; in the SDK an adaptive banner's height depends on the screen.
     */
    final int heightDp = 50;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
