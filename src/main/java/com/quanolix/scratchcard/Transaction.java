/*
 * Shows the stored coin balance and a list of the rows of the tbl_spin table. onCreate binds the
 * views, creates the one-column GridLayoutManager and the empty list, and opens DbHelper. Only
 * then does it call loadTransactions, which needs all three. loadTransactions copies the rows into
 * SpinRecord objects and gives the list to TransactionAdapter for the RecyclerView.
 */
package com.quanolix.scratchcard;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.AppPrefs;
import common.base.app.AppUtils;
import common.base.app.DbHelper;
import common.base.app.SpinRecord;
import common.base.app.TransactionAdapter;

import java.util.ArrayList;

public class Transaction extends AppCompatActivity {
    public RecyclerView transactionList;
    public AppPrefs coinPrefs;
    public TextView totalCoinText;
    public ImageView backButton;
    /**
     * Kept as a field, but closed at the end of loadTransactions.
     */
    public Cursor cursor;
    public DbHelper dbHelper;
    /**
     * Must exist before loadTransactions runs, since it only appends to this list.
     */
    public ArrayList<SpinRecord> transactions;
    public TransactionAdapter transactionAdapter;
    public GridLayoutManager layoutManager;

    /** Back goes to MainAct like the other screens. */
    @Override
    public void onBackPressed() {
        AppUtils.reset();
        finish();
        startActivity(new Intent(this, MainAct.class));
        if (MainAct.interstitialAd.isAdLoaded()){
            MainAct.interstitialAd.show();
        }

    }
    /**
     * Builds the list from all rows in query order. Columns 0 to 3 fill id, amount, time and date;
     * source and status are not read. An empty table gives a count of 0, so the loop is skipped and
     * the adapter is empty.
     */
    public void loadTransactions(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM tbl_spin", null);
        cursor.moveToFirst();
        for(int countRec= 0 ;countRec< cursor.getCount();countRec++){
            SpinRecord record = new SpinRecord();
            record.id = cursor.getInt(0);
            record.amount = cursor.getString(1);
            record.spinTime = cursor.getString(2);
            record.spinDate = cursor.getString(3);

            transactions.add(record);
            // Advancing at the end of each pass keeps the cursor on row countRec while its columns
            // are read. With 3 rows it reads rows 0, 1 and 2, then stops at a count of 3.
            cursor.moveToNext();
        }
        // Closed once every row is copied, so the adapter works only from the list.
        cursor.close();
        transactionAdapter = new TransactionAdapter(this,transactions);
        transactionList.setLayoutManager(layoutManager);
        transactionList.setAdapter(transactionAdapter);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction);
        coinPrefs = new AppPrefs(this);
        // A span count of 1 lays the records out as a single column.
        layoutManager = new GridLayoutManager(this, 1);
        transactions = new ArrayList<SpinRecord>();
        transactionList = (RecyclerView) findViewById(R.id.listViewGetNetworkUSer);
        totalCoinText = (TextView) findViewById(R.id.txt_total_coin);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        totalCoinText.setText("" + coinPrefs.getCoins());
        // Must be created before loadTransactions, which opens its readable database.
        dbHelper = new DbHelper(this);
        loadTransactions();
    }
}
