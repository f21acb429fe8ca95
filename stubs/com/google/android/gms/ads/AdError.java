/*
 * Stand-in for Google Mobile Ads (not served here): only the members this app calls. No ad
 * network is reached; loads fill with a blank ad, answered later on the main looper.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * The code is dropped here, unlike the library, which keeps it for getCode.
     */
    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
