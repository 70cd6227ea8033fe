package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's listener (an ad service, not rebuilt here): the
 * callbacks that the app overrides, each doing nothing by default.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
