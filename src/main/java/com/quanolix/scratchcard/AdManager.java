package com.quanolix.scratchcard;

/** The back handlers' shared interstitial. */
public class AdManager {
    /**
     * Shared by the back handlers; each call shows the interstitial once if one is ready.
     */
    public static void onBack() {
        // Shows only an ad that has already loaded; otherwise back goes on with no ad.
        if (MainAct.interstitialAd.isAdLoaded()) {
            MainAct.interstitialAd.show();
        }
    }
}
