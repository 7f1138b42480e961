// Stand-in for the particle library behind these names, which the registry does not serve.
// The burst's effector: s is how long a burst lasts in ms, o and p the horizontal and vertical
// acceleration of its particles in px/s², and the interpolator paces it (null: linear).
package e.a.a.a;

import android.animation.TimeInterpolator;

public class a_2 {
    public TimeInterpolator interpolator;
    public long s = 800;
    public float o;
    public float p;

    public a_2(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
