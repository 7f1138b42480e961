/*
 * Robolectric tests for MapSavedState's parcel round trip and for three animator listeners:
 * InvalidateListener, OverlayDrawableListener and RevealEndListener. Animations advance only when
 * the main looper is idled, so each test decides when frames and end callbacks run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import app.ui.savedstate.MapSavedState;
import app.ui.transition.InvalidateListener;
import app.ui.transition.OverlayDrawableListener;
import app.ui.transition.RevealEndListener;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUiTest {
    /**
     * A 100 ms duration and one second of idling run every frame and then the end callback.
     */
    private static void run(ValueAnimator animator) {
        animator.setDuration(100);
        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Bundle bundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    @Test
    public void mapSavedStateSurvivesAParcelBothWays() {
        MapSavedState state = new MapSavedState(bundle("scroll", 7));
        state.states.put("first", bundle("x", 1));
        state.states.put("second", bundle("y", 2));
        // Reads the same state back through both creator entry points, without and then with a
        // class loader, and checks both give the same contents.
        for (boolean withLoader : new boolean[]{false, true}) {
            Parcel parcel = Parcel.obtain();
            state.writeToParcel(parcel, 0);
            // The parcel must be rewound to 0 before reading, or the creator would start at the
            // end of the written data.
            parcel.setDataPosition(0);
            MapSavedState read = withLoader
                    ? ((android.os.Parcelable.ClassLoaderCreator<MapSavedState>) MapSavedState.CREATOR)
                            .createFromParcel(parcel, getClass().getClassLoader())
                    : MapSavedState.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            assertEquals(7, ((Bundle) read.getSuperState()).getInt("scroll"));
            assertEquals(2, read.states.size());
            assertEquals(1, read.states.get("first").getInt("x"));
            assertEquals(2, read.states.get("second").getInt("y"));
            // The string form is checked only by prefix and fragments, because the full text of
            // each Bundle isn't fixed.
            assertTrue(read.toString().startsWith("ExtendableSavedState{"));
            assertTrue(read.toString().contains(" states={") && read.toString().contains("first=Bundle"));
        }
    }

    @Test
    public void invalidateListenerInvalidatesOnEveryUpdate() {
        final int[] invalidations = {0};
        // The anonymous subclass counts invalidate calls instead of redrawing.
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                invalidations[0]++;
            }
        };
        final int[] updates = {0};
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new InvalidateListener(null, view));
        animator.addUpdateListener(animation -> updates[0]++);
        run(animator);
        assertTrue(updates[0] > 1);
        // Equal counts mean exactly one invalidation per update frame, none missed and none extra.
        assertEquals(updates[0], invalidations[0]);
    }

    @Test
    public void overlayIsSetWhileTheAnimationRunsAndRevealEndsFull() {
        CircularRevealFrameLayout reveal = new CircularRevealFrameLayout(RuntimeEnvironment.getApplication());
        // Laying out at 30 by 40 gives the reveal a size, so a full radius has a far corner to
        // resolve to.
        reveal.layout(0, 0, 30, 40);
        reveal.setRevealInfo(new CircularRevealWidget.RevealInfo(0, 0, 5));
        ColorDrawable overlay = new ColorDrawable(0xFF00FF00);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(new OverlayDrawableListener(null, reveal, overlay));
        animator.addListener(new RevealEndListener(null, reveal));
        animator.start();
        // Right after start, before any frame, the overlay is already set and the radius is still
        // 5, so the overlay is applied on start.
        assertSame(overlay, reveal.getCircularRevealOverlayDrawable());
        assertEquals(5, reveal.getRevealInfo().radius, 0.001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the end callback the overlay is gone; the 50 below is √(30²+40²), the distance
        // from the center (0,0) to the corner (30,40).
        assertNull(reveal.getCircularRevealOverlayDrawable());
        // An infinite radius reads back as the distance to the furthest corner: the whole view.
        assertEquals(50, reveal.getRevealInfo().radius, 0.001);
    }
}
