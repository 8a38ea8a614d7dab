// Part of the Google Mobile Ads stand-in (the SDK is not served on Maven Central): every load
// ends in onAdFailedToLoad, posted to the main looper, as a real SDK answers after loadAd returns.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    interface Target {
        AdListener listener();
    }

    static void post(final Target target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = target.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL));
                }
            }
        });
    }
}
