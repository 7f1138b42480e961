package common.base.app;

import android.view.ViewTreeObserver;

import com.quanolix.scratchcard.GamePlay;

/** Once the game's root is laid out, stores its width and height for the falling hearts. */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public GamePlay gamePlay;

    public LayoutListener(GamePlay gamePlay) {
        this.gamePlay = gamePlay;
    }

    @Override
    public void onGlobalLayout() {
        // getWidth() is 0 before layout, which is why the sizes are read here.
        gamePlay.screenWidth = gamePlay.rootLayout.getWidth();
        gamePlay.screenHeight = gamePlay.rootLayout.getHeight();
        // Removed after the first pass, so later layouts never change the stored sizes.
        gamePlay.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
