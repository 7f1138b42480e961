// Stand-in for the Audience Network ad SDK, which the registry does not serve. It never fills:
// loadAd() calls nothing back.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    /**
     * The placement id is ignored here, unlike the SDK.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
    }
}
