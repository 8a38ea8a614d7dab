// Stand-in for Google Mobile Ads' AdSize (the SDK is not served on Maven Central).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
