// Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served on Maven
// Central). Plain stand-in: a load never fills; it ends in the listener's onError, posted to the
// main looper. A load without a listener ends unheard.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(final InterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener != null) {
                    config.listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public boolean show() {
        return false;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialLoadAdConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
