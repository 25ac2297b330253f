// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no network, no real ads.
package com.google.android.gms.ads;

/** Stand-in interstitial listener. f() runs when the shown ad has closed. */
public interface b_2 {
    void j();

    void f();

    void g(int errorCode);

    void i();

    void k();
}
