/*
 * Shows an overlay drawable on a circular-reveal widget only while an animation runs. The drawable
 * is set when the animation starts and cleared to null when it ends, so the widget draws without
 * it afterwards. The FabTransformationBehavior argument goes unused.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class OverlayDrawableListener extends AnimatorListenerAdapter {
    public final Drawable overlayDrawable;
    public final CircularRevealWidget revealView;

    public OverlayDrawableListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget circularRevealWidget, Drawable drawable) {
        this.revealView = circularRevealWidget;
        this.overlayDrawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.revealView.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.revealView.setCircularRevealOverlayDrawable(this.overlayDrawable);
    }
}
