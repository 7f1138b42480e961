/*
 * Drives ScratchcardActivity under Robolectric the way a player reaches it, through Splash and
 * MainAct's buttons. It scratches the card with synthetic touch events and checks the prize, the
 * two daily counters and the ad area. scratch feeds whole-width swipes to the card view until the
 * activity hides it. scratchAndCollect serves both the coin and the diamond card, which differ
 * only in which counter a collect spends. Robolectric gives each test new preferences, so coins
 * start at 0 and both counters at the 10 that Splash stores for a new day.
 */
package com.quanolix.scratchcard;

import static com.quanolix.scratchcard.Screens.app;
import static com.quanolix.scratchcard.Screens.click;
import static com.quanolix.scratchcard.Screens.home;
import static com.quanolix.scratchcard.Screens.next;
import static com.quanolix.scratchcard.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import common.base.app.AppPrefs;
import common.base.app.NativeAdHandler;

import com.facebook.ads.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchcardActivityTest {
    private final AppPrefs coins = new AppPrefs(app());

    /** Opens the card from MainAct's button, as the player does. */
    private ScratchcardActivity open(int button) {
        click(home().get(), button);
        return next(ScratchcardActivity.class).get();
    }

    /** Drags a finger across the card row by row until it is gone; returns the rows it took. */
    private static int scratch(View card) {
        int rows = 0;
        // The cap of 8 passes ends the loop when the card stays visible, as it does when no cards
        // are left.
        while (card.getVisibility() == View.VISIBLE && rows < 8) {
            // Each pass runs along the middle of one eighth of the height, using the count before
            // the increment: on a card 800 px high the passes run at y = 50, 150, 250 px and so
            // on.
            float y = (rows++ + 0.5f) * card.getHeight() / 8;
            // A DOWN at the left edge, a MOVE to the last pixel and an UP make one swipe. The
            // ScratchCard view marks every cell the line crosses, so each pass clears one full row
            // of its 8 x 8 grid, 8/64 = 12.5%.
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, card.getWidth() - 1, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, card.getWidth() - 1, y, 0));
        }
        return rows;
    }

    private void scratchAndCollect(ScratchcardActivity card, String couponsLeft) {
        // The prize is read before scratching so it can be compared with the win layout and with
        // the collected total.
        String prize = text(card, R.id.textViewWin);
        // Five passes give 62.5% and six give 75%. Expecting exactly six therefore pins the card's
        // hiding to a share above 62.5% and at most 75%, in line with the 70% in the coin test's
        // name.
        assertEquals(6, scratch(card.scratchCard));
        assertEquals(View.VISIBLE, card.winLayout.getVisibility());
        assertEquals(prize, text(card, R.id.txt_win1));

        // The second click checks that collecting twice pays once: the coins must then equal the
        // prize, not twice it.
        click(card, R.id.rel_collect);
        click(card, R.id.rel_collect);
        assertEquals(Integer.parseInt(prize), coins.getCoins());
        assertEquals(prize, text(card, R.id.txt_total_coin));
        // Spaces on both sides keep a count of 9 from matching inside 19 or 90.
        assertTrue(text(card, R.id.txtCopanTotal).contains(" " + couponsLeft + " "));
        ViewGroup content = card.findViewById(android.R.id.content);
        // The newest child of the content frame must be an e.a.a.e.a_2 view, drawn above the rest
        // of the screen.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof e.a.a.e.a_2);
    }

    @Test
    public void coinCardRevealsPastSeventyPercentAndCollectSpendsACard() {
        ScratchcardActivity card = open(R.id.liner_scratchToWin);
        assertTrue(text(card, R.id.txtCopanTotal).contains(" 10 "));
        int prize = Integer.parseInt(text(card, R.id.textViewWin));
        assertTrue(prize >= 0 && prize <= 12);
        scratchAndCollect(card, "9");
        // A coin card spends the card count, 10 to 9, and leaves the win count at 10; the diamond
        // test checks the reverse.
        assertEquals(9, coins.getCardCount());
        assertEquals(10, coins.getWinCount());
    }

    @Test
    public void diamondCardSpendsTheWinCount() {
        ScratchcardActivity card = open(R.id.diamond);
        scratchAndCollect(card, "9");
        assertEquals(9, coins.getWinCount());
        assertEquals(10, coins.getCardCount());
    }

    @Test
    public void noCardsLeftShowsTheExhaustedDialog() {
        // The first trip home stores today's date. The launch inside the second home() is then the
        // same day and does not refill the count set to 0 here.
        home();
        coins.setCardCount(0);
        click(home().get(), R.id.liner_scratchToWin);
        ScratchcardActivity card = next(ScratchcardActivity.class).get();
        // With no card left the prize field stays empty and a message takes its place.
        assertEquals("", text(card, R.id.textViewWin));
        assertTrue(text(card, R.id.txtmsg).length() > 0);
        // Scratching runs all 8 passes here, and still no win layout appears.
        scratch(card.scratchCard);
        assertEquals(View.GONE, card.winLayout.getVisibility());
        // The dialog's savemoney button closes the card and returns to MainAct without paying any
        // coins.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.savemoney).performClick();
        assertTrue(card.isFinishing());
        next(MainAct.class);
        assertEquals(0, coins.getCoins());
    }

    @Test
    public void nativeAdTakesTheFreeImagePlaceOnlyOnceLoaded() {
        ScratchcardActivity card = open(R.id.liner_scratchToWin);
        ImageView free = card.findViewById(R.id.imgfree);
        LinearLayout ads = card.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, card.containerLayout.getVisibility());
        assertEquals(View.GONE, ads.getVisibility());
        // NativeAd.loadAd calls no listener here, so the test builds a handler on the card's own
        // views and fires its callbacks by hand.
        NativeAdHandler handler = new NativeAdHandler(card, null, free, ads);
        // A failed load keeps the free image shown and the ad container hidden.
        handler.onError(null, new AdError("no fill"));
        assertEquals(View.VISIBLE, free.getVisibility());
        assertEquals(View.GONE, ads.getVisibility());
        handler.onAdLoaded(null);
        assertEquals(View.GONE, free.getVisibility());
        assertEquals(View.VISIBLE, ads.getVisibility());
    }

    @Test
    public void backImageAndBackKeyReturnToMainAct() {
        ScratchcardActivity card = open(R.id.liner_scratchToWin);
        click(card, R.id.img_back);
        assertTrue(card.isFinishing());
        next(MainAct.class);
        card = open(R.id.diamond);
        // The system back key returns to MainAct too, this time from the diamond card.
        card.onBackPressed();
        next(MainAct.class);
    }
}
