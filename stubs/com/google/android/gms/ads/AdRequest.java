/*
 * Stand-in for Google Mobile Ads (not served here): only the members this app calls. No ad
 * network is reached; loads fill with a blank ad, answered later on the main looper.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * The device id is ignored here; the library uses it to serve test ads to that device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
