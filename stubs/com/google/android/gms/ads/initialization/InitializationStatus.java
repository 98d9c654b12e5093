// Stand-in for Google Mobile Ads, which no registry serves: there is no ad server here.
package com.google.android.gms.ads.initialization;

/** Stand-in: what initialization reports; it carries nothing. */
public interface InitializationStatus {
}
