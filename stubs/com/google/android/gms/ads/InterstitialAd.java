// Stand-in for Google Mobile Ads, which no registry serves: there is no ad server here.
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in: a full-screen ad. No ad ever loads, so isLoaded() is false and show() shows nothing. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
