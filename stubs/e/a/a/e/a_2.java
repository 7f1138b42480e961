// Stand-in for the particle library behind these names, which the registry does not serve.
// The burst view: a(view) throws particles of the set radius out of the bounds of view, and they
// fly and fade over the effector's s milliseconds.
package e.a.a.e;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

public class a_2 extends View {
    private static final int COUNT = 40;
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float particleRadius = 4f;
    private e.a.a.a.a_2 effector = new e.a.a.a.a_2(null);
    private e.a.a.b.a_2 bloomListener;
    /** x, y, x speed and y speed (px/s) of each particle; null when no burst runs. */
    private float[][] particles;
    private int[] colors;
    private float fraction;

    public a_2(Context context) {
        super(context);
    }

    public void setParticleRadius(float radius) {
        particleRadius = radius;
    }

    public void setEffector(e.a.a.a.a_2 effector) {
        this.effector = effector;
    }

    public void setBloomListener(e.a.a.b.a_2 listener) {
        bloomListener = listener;
    }

    public void a(View view) {
        int[] origin = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(origin);
        getLocationInWindow(own);
        particles = new float[COUNT][];
        colors = new int[COUNT];
        for (int i = 0; i < COUNT; i++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = 100 + random.nextFloat() * 300;
            particles[i] = new float[]{origin[0] - own[0] + random.nextFloat() * view.getWidth(),
                    origin[1] - own[1] + random.nextFloat() * view.getHeight(),
                    (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed};
            colors[i] = COLORS[random.nextInt(COLORS.length)];
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(effector.s);
        animator.setInterpolator(effector.interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                particles = null;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (particles == null) {
            return;
        }
        float t = fraction * effector.s / 1000f;
        for (int i = 0; i < COUNT; i++) {
            float[] particle = particles[i];
            paint.setColor(colors[i]);
            paint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(particle[0] + particle[2] * t + effector.o * t * t / 2,
                    particle[1] + particle[3] * t + effector.p * t * t / 2, particleRadius, paint);
        }
    }
}
