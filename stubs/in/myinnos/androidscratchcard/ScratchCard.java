// Stand-in for the AndroidScratchCard library, which the registry does not serve: a view covered by
// a drawable that a finger scratches away. As the finger moves, the share of an 8 x 8 grid of cells
// that it has passed over goes to the listener.
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {
    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private static final int GRID = 8;
    private boolean[][] cleared = new boolean[GRID][GRID];
    private final Path path = new Path();
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable scratchDrawable;
    private OnScratchListener listener;
    private float lastX, lastY;

    /**
     * Reads no XML attributes, unlike the library, which takes its cover drawable and scratch
     * width from them; here only setScratchDrawable covers the card.
     */
    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Covers the whole card with drawable again. */
    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        path.reset();
        cleared = new boolean[GRID][GRID];
        invalidate();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
            clearAlong(x, y, x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
            clearAlong(lastX, lastY, x, y);
        } else {
            return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        if (listener != null) {
            listener.onScratch(this, clearedShare());
        }
        return true;
    }

    /** Marks the cells under the segment, stepping half a cell at a time. */
    private void clearAlong(float x0, float y0, float x1, float y1) {
        float cellWidth = Math.max(1f, getWidth() / (float) GRID);
        float cellHeight = Math.max(1f, getHeight() / (float) GRID);
        int steps = 1 + (int) (2 * Math.max(Math.abs(x1 - x0) / cellWidth, Math.abs(y1 - y0) / cellHeight));
        for (int i = 0; i <= steps; i++) {
            int column = (int) ((x0 + (x1 - x0) * i / steps) / cellWidth);
            int row = (int) ((y0 + (y1 - y0) * i / steps) / cellHeight);
            cleared[Math.max(0, Math.min(GRID - 1, row))][Math.max(0, Math.min(GRID - 1, column))] = true;
        }
    }

    private float clearedShare() {
        int count = 0;
        for (boolean[] row : cleared) {
            for (boolean cell : row) {
                count += cell ? 1 : 0;
            }
        }
        return count / (float) (GRID * GRID);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scratchDrawable == null) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
        scratchDrawable.draw(canvas);
        eraser.setStrokeWidth(Math.max(getWidth(), getHeight()) / (float) GRID);
        canvas.drawPath(path, eraser);
        canvas.restoreToCount(layer);
    }
}
