// Stand-in for Meta Audience Network (not served): initialising needs nothing here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, while the real SDK starts its initialisation.
     */
    public static void initialize(Context context) {
    }
}
