/*
 * A withdrawal form screen that checks the user's entries against a stored coin balance and a
 * configured minimum amount. onCreate wires the fields: three option rows that act as a
 * single-choice group, and a submit card that validates each field in turn and shows one toast for
 * the first failure. When every check passes, showPaymentDialog opens a dialog that cannot be
 * cancelled. Its OK button subtracts the amount from the balance and returns to DetailWithdraw.
 * withdrawAmount is the shared state between the two steps: submit sets it and the dialog reads
 * it.
 */
package com.quanolix.scratchcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.AppPrefs;
import common.base.app.ConfigPrefs;

public class Coinwithdraw extends AppCompatActivity {
    public LinearLayout optionOneLayout,  optionTwoLayout, optionThreeLayout;
    public ConfigPrefs rules;
    public AppPrefs  coinWallet;
    public TextView totalCoinText;
    public int  newBalance;
    public CardView submitCard;
    public ImageView backButton;
    public EditText mobileField,amountField, emailField;
    public CheckBox checkBoxOne,checkBoxTwo,checkBoxThree;
    public String emailPattern ="[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
    /**
     * Set by the submit handler just before showPaymentDialog runs; the dialog's OK handler
     * subtracts this value from the wallet.
     */
    public int withdrawAmount;

    /**
     * Back goes explicitly to DetailWithdraw and finishes this screen, rather than relying on the
     * back stack, because DetailWithdraw finishes itself when it opens this one.
     */
    @Override
    public void onBackPressed() {
        AdManager.onBack();
        startActivity(new Intent(this, DetailWithdraw.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coinwithdrawal);
        submitCard=findViewById(R.id.card_submit);
        backButton=findViewById(R.id.img_back);
        amountField=findViewById(R.id.edt_amount);
        mobileField=findViewById(R.id.edt_Mono);
        EditText nameField = findViewById(R.id.edit_name);
        emailField = findViewById(R.id.edt_email);
        checkBoxOne=findViewById(R.id.btn_1);
        checkBoxTwo=findViewById(R.id.btn_2);
        checkBoxThree=findViewById(R.id.btn_3);
        totalCoinText =  findViewById(R.id.txt_total_coin);
        rules=new ConfigPrefs(this);
        coinWallet =new AppPrefs(this);
        optionOneLayout=findViewById(R.id.l1);
        optionTwoLayout=findViewById(R.id.l2);
        optionThreeLayout=findViewById(R.id.l3);
        totalCoinText.setText( coinWallet.getCoins()+"");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each row checks its own box and clears the other two, so the three checkboxes behave as
        // one single-choice group.
        optionOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxOne.setChecked(true);
                checkBoxTwo.setChecked(false);
                checkBoxThree.setChecked(false);

            }
        });

        optionTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxOne.setChecked(false);
                checkBoxTwo.setChecked(true);
                checkBoxThree.setChecked(false);
            }
        });
        optionThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxOne.setChecked(false);
                checkBoxTwo.setChecked(false);
                checkBoxThree.setChecked(true);
            }
        });


        submitCard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                Toast toast;
                // The checks run in order: name, email present, email format, mobile length,
                // amount present, then the amount rules. The first failure picks the toast.
                if (nameField.getText().toString().isEmpty()) {
                    toast = Toast.makeText(getApplicationContext(), "Enter Full name", Toast.LENGTH_SHORT);
                } else if (emailField.getText().toString().isEmpty()) {
                    toast = Toast.makeText(getApplicationContext(), "Enter Email address", Toast.LENGTH_SHORT);

                } else if (!emailField.getText().toString().trim().matches(emailPattern)) {
                    toast = Toast.makeText(getApplicationContext(), "Invalid Email address", Toast.LENGTH_SHORT);

                } else if (mobileField.getText().toString().length() != 10) {
                    toast = Toast.makeText(getApplicationContext(), "Enter Mobile No", Toast.LENGTH_SHORT);
                } else if (amountField.getText().toString().matches("")) {
                    toast = Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT);
                } else try {
                    if (Integer.parseInt(amountField.getText().toString()) < rules.getMinAmount()) {
                        toast = Toast.makeText(getApplicationContext(), "न्यूनतम " + rules.getMinAmount() + " रुपए डाले ", Toast.LENGTH_SHORT);
                    } else if (coinWallet.getCoins() >= rules.getMinAmount()) {
                        withdrawAmount = Integer.parseInt(amountField.getText().toString());
                        if (withdrawAmount <= coinWallet.getCoins()) {

                        // The return skips toast.show below, because no toast was built on this
                        // path.
                        showPaymentDialog();
                        return;

                        } else {
                            toast = Toast.makeText(Coinwithdraw.this, "आपके खातेमें आवश्यक रकम नहीं हे.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        toast = Toast.makeText(Coinwithdraw.this, "आपके खातेमें आवश्यक रकम नहीं हे.", Toast.LENGTH_SHORT);
                    }
                } catch (NumberFormatException e) {
                    toast = Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT);
                }
                // Every path that reaches this line has assigned toast in one of the branches or
                // in the catch block.
                toast.show();
            }
        });


    }
    /**
     * The dialog is not cancellable, so only the OK text closes it and applies the deduction.
     */
    public final void showPaymentDialog(){
        Dialog dialog = new Dialog(Coinwithdraw.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogpayment);
        TextView ok_text = dialog.findViewById(R.id.txt_exit);
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The balance is read again when OK is tapped, not reused from submit time, and
                // the stored coins are overwritten with the difference.
                newBalance =  coinWallet.getCoins() - withdrawAmount;
                coinWallet.setCoins(newBalance);
                startActivity(new Intent(Coinwithdraw.this, DetailWithdraw.class));
                finish();
                // The interstitial is shown only if it has finished loading; otherwise the user
                // simply returns to DetailWithdraw.
                if (MainAct.interstitialAd.isAdLoaded()) {
                    MainAct.interstitialAd.show();
                }
            }
        });
        dialog.show();
    }

}
