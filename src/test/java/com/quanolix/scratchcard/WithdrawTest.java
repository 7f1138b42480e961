/*
 * Follows a payout from MainAct's withdrawal button to DetailWithdraw and on to the Coinwithdraw
 * form. It checks the balance each screen shows, the form's three options, the toast for each bad
 * field and the payment dialog that ends in a lower balance. It also opens the transaction list
 * and checks that rows written through DbHelper appear in insertion order. openDetail and openForm
 * each begin again from Splash through home(), so every call walks the whole launch path.
 */
package com.quanolix.scratchcard;

import static com.quanolix.scratchcard.Screens.app;
import static com.quanolix.scratchcard.Screens.click;
import static com.quanolix.scratchcard.Screens.home;
import static com.quanolix.scratchcard.Screens.next;
import static com.quanolix.scratchcard.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import common.base.app.AppPrefs;
import common.base.app.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private final AppPrefs coins = new AppPrefs(app());

    private DetailWithdraw openDetail() {
        click(home().get(), R.id.liner_withdrawal);
        return next(DetailWithdraw.class).get();
    }

    private Coinwithdraw openForm() {
        click(openDetail(), R.id.withdraw);
        return next(Coinwithdraw.class).get();
    }

    /**
     * The name field is looked up by id, while the other three are fields of the form; all four
     * are set before submit is clicked.
     */
    private static void fill(Coinwithdraw form, String name, String email, String mobile, String amount) {
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        form.emailField.setText(email);
        form.mobileField.setText(mobile);
        form.amountField.setText(amount);
        click(form, R.id.card_submit);
    }

    @Test
    public void detailShowsCoinsOpensTheFormAndGoesBack() {
        coins.setCoins(250);
        DetailWithdraw detail = openDetail();
        // Detail shows the stored balance as plain text, 250.
        assertEquals("250", text(detail, R.id.coin));
        click(detail, R.id.withdraw);
        // Opening the form finishes the detail screen, which is why the form's back leads to a new
        // DetailWithdraw.
        assertTrue(detail.isFinishing());
        next(Coinwithdraw.class);

        detail = openDetail();
        // The back key on detail starts MainAct, while the back view only finishes the screen; no
        // start is checked after it.
        detail.onBackPressed();
        next(MainAct.class);
        detail = openDetail();
        click(detail, R.id.back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void optionsCheckOneBoxAtATime() {
        Coinwithdraw form = openForm();
        int[] options = {R.id.l1, R.id.l2, R.id.l3};
        CheckBox[] boxes = {form.checkBoxOne, form.checkBoxTwo, form.checkBoxThree};
        for (int option = 0; option < 3; option++) {
            click(form, options[option]);
            for (int box = 0; box < 3; box++) {
                // After each click only the box with the same index is checked, so clicking l2
                // unchecks l1.
                assertEquals(box == option, boxes[box].isChecked());
            }
        }
    }

    @Test
    public void submitNamesTheFirstFault() {
        coins.setCoins(150);
        Coinwithdraw form = openForm();
        assertEquals("150", text(form, R.id.txt_total_coin));
        // Each case breaks one field: an empty name, an empty email, an address without @, a
        // 5-digit mobile and an empty amount. 99999999999 is past the int limit of 2147483647 and
        // gets the same toast as an empty amount. 99 is under the minimum of 100, and 151 is over
        // the balance of 150.
        String[][] cases = {
                {"", "a@b.com", "9876543210", "120", "Enter Full name"},
                {"Asha", "", "9876543210", "120", "Enter Email address"},
                {"Asha", "asha.mail", "9876543210", "120", "Invalid Email address"},
                {"Asha", "a@b.com", "98765", "120", "Enter Mobile No"},
                {"Asha", "a@b.com", "9876543210", "", "Enter Amount"},
                {"Asha", "a@b.com", "9876543210", "99999999999", "Enter Amount"},
                {"Asha", "a@b.com", "9876543210", "99", "न्यूनतम 100 रुपए डाले "},
                {"Asha", "a@b.com", "9876543210", "151", "आपके खातेमें आवश्यक रकम नहीं हे."},
        };
        for (String[] fault : cases) {
            fill(form, fault[0], fault[1], fault[2], fault[3]);
            assertEquals(fault[4], ShadowToast.getTextOfLatestToast());
        }
        // The form opened at 150 coins, yet 100 is refused once the stored balance is 99. So the
        // balance is read at submit time, and 100 itself meets the minimum.
        coins.setCoins(99);
        fill(form, "Asha", "a@b.com", "9876543210", "100");
        assertEquals("आपके खातेमें आवश्यक रकम नहीं हे.", ShadowToast.getTextOfLatestToast());
        // The eight cases plus this one make nine toasts, and none of them opened a payment
        // dialog.
        assertEquals(9, ShadowToast.shownToastCount());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void validFormPaysOutAndBackReturnsToDetail() {
        coins.setCoins(150);
        Coinwithdraw form = openForm();
        // 120 of 150 coins passes every check and opens the payment dialog.
        fill(form, "Asha", "a@b.com", "9876543210", "120");
        Dialog payment = ShadowDialog.getLatestDialog();
        // After txt_exit closes the dialog the balance is 150 - 120 = 30 and the form has
        // finished, starting a new DetailWithdraw.
        payment.findViewById(R.id.txt_exit).performClick();
        assertFalse(payment.isShowing());
        assertEquals(30, coins.getCoins());
        assertTrue(form.isFinishing());
        next(DetailWithdraw.class);

        form = openForm();
        // The form's back image also leads to DetailWithdraw, not MainAct.
        click(form, R.id.img_back);
        next(DetailWithdraw.class);
    }

    @Test
    public void transactionsListEveryRowInOrder() {
        DbHelper db = new DbHelper(app());
        // The balance is set separately to 17 = 10 + 7, and the list's header then shows it.
        db.addTransaction("Daily Bouns Earned", "10", "01/02/2026 09:00 AM", "", "no");
        db.addTransaction("Share App Reward", "7", "02/02/2026 10:30 PM", "", "no");
        coins.setCoins(17);
        click(home().get(), R.id.liner_tranction);
        Transaction list = next(Transaction.class).get();
        assertEquals("17", text(list, R.id.txt_total_coin));
        RecyclerView rows = list.findViewById(R.id.listViewGetNetworkUSer);
        assertEquals(2, rows.getAdapter().getItemCount());
        String[][] shown = {{"10", "01/02/2026 09:00 AM"}, {"7", "02/02/2026 10:30 PM"}};
        for (int i = 0; i < 2; i++) {
            // Row i shows the amount and time of the i-th transaction added.
            assertEquals(shown[i][0], text(rows.getChildAt(i), R.id.txt_amount));
            assertEquals(shown[i][1], text(rows.getChildAt(i), R.id.txt_time));
        }
        list.onBackPressed();
        next(MainAct.class);
    }

    @Test
    public void emptyTableGivesAnEmptyList() {
        click(home().get(), R.id.liner_tranction);
        Transaction list = next(Transaction.class).get();
        // With no transaction added, the adapter has no items.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.listViewGetNetworkUSer)).getAdapter().getItemCount());
    }
}
