// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served on Maven Central).
// Plain stand-in: a load never fills, it ends in the listener's onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements NoFill.Target {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public AdListener listener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.post(this);
    }

    public void show() {
    }
}
