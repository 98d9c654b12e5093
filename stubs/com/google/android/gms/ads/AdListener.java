// Stand-in for Google Mobile Ads, which no registry serves: there is no ad server here.
package com.google.android.gms.ads;

/** Stand-in: told when an interstitial ad is closed. No ad shows here, so it is never called. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
