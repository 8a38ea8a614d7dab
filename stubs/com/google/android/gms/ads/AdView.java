// Stand-in for Google Mobile Ads' AdView (the SDK is not served on Maven Central).
// Plain stand-in: an empty view whose loads never fill; each ends in onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements NoFill.Target {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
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

    public void destroy() {
    }
}
