// Stand-in for the Audience Network ad SDK, which the registry does not serve. It never fills:
// no ad ever loads or shows.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Empty here; the SDK initializes itself in this call.
     */
    public static void initialize(Context context) {
    }
}
