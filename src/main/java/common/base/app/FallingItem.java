package common.base.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * An image that falls down its parent. A touch pops it and reports a score; reaching the bottom
 * unpopped reports a miss. The context is the listener.
 */
public class FallingItem extends ImageView {
    public interface Listener {
        void onItemPopped(FallingItem item, boolean scored);
    }

    public Listener listener;
    public ObjectAnimator animator;
    public boolean popped;
    public int sizePx;

    public FallingItem(int imageResource, Context context, int sizeDp) {
        super(context);
        // The context must implement Listener, or this cast throws.
        listener = (Listener) context;
        // dp to pixels: 50 dp at density 2.0 gives 100 px, rounded to the nearest pixel.
        sizePx = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        setImageResource(imageResource);
        setLayoutParams(new ViewGroup.LayoutParams(sizePx, sizePx));
    }

    /** Moves from just above the parent's top down to toY in duration ms. */
    public void fall(int toY, long duration) {
        // Starts one item height above the top, so it enters fully hidden.
        animator = ObjectAnimator.ofFloat(this, "y", -sizePx, toY);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reaching toY counts as a miss. cancel() from a touch also ends here, but popped
                // is already true by then.
                pop(false);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pop(true);
        }
        // Consumes every event, so touches on an item never reach the views beneath.
        return true;
    }

    /**
     * Setting true beforehand silences both the touch and the end of the fall.
     */
    public void setPopped(boolean popped) {
        this.popped = popped;
    }

    private void pop(boolean scored) {
        // A second pop, from a touch or the fall's end, is ignored, so the listener hears once per
        // item.
        if (popped) {
            return;
        }
        // Must be set before cancel(), whose end callback calls pop again.
        popped = true;
        if (animator != null) {
            animator.cancel();
        }
        listener.onItemPopped(this, scored);
    }
}
