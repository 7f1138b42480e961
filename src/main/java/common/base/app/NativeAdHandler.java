package common.base.app;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Shows the native ad container in place of the free image once an ad has loaded. On an error the
 * free image stays.
 */
public class NativeAdHandler implements NativeAdListener {
    public Activity activity;
    public NativeAd nativeAd;
    public ImageView freeImage;
    public LinearLayout adContainer;

    public NativeAdHandler(Activity activity, NativeAd nativeAd, ImageView freeImage, LinearLayout adContainer) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.freeImage = freeImage;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad takes the free image's place.
        adContainer.setVisibility(View.VISIBLE);
        freeImage.setVisibility(View.GONE);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Only the free image is made visible; the container keeps whatever visibility it had.
        freeImage.setVisibility(View.VISIBLE);
    }
}
