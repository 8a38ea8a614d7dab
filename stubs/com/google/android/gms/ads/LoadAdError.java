// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served on Maven Central).
package com.google.android.gms.ads;

public class LoadAdError {
    /** The code the stand-in ads fail with: nothing to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
