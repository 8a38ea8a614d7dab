// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served on Maven Central).
// Plain stand-in: a request carries nothing, and no ad is ever served for it.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
