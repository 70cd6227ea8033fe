package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request (an ad service, not rebuilt here). It
 * carries nothing: no ad is ever served for it.
 */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
