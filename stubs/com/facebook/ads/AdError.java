// Stand-in for Facebook Audience Network's AdError (the SDK is not served on Maven Central).
package com.facebook.ads;

public class AdError {
    AdError() {
    }
}
