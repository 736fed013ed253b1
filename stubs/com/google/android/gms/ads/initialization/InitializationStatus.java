// Stand-in for Google Mobile Ads (not served): the status handed to the initialisation listener.
package com.google.android.gms.ads.initialization;

/**
 * This stub has no adapter status map, unlike the real interface.
 */
public interface InitializationStatus {
}
