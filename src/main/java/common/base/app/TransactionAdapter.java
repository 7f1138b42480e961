/*
 * Binds a list of SpinRecord rows to a RecyclerView, one transaction_item view per record.
 * onCreateViewHolder inflates the item, and Holder looks up its three text views once.
 * onBindViewHolder then only copies amount, time and date for the record at the given position
 * into them.
 */
package common.base.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolix.scratchcard.R;

import java.util.ArrayList;

/** Shows each record's amount, time and date. */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    public Context context;
    /**
     * Only the reference is stored, so changes the caller makes to this list appear only after the
     * RecyclerView is told the data changed.
     */
    public ArrayList<SpinRecord> records;

    public TransactionAdapter(Context context, ArrayList<SpinRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.transaction_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SpinRecord record = records.get(position);
        holder.amountText.setText(record.amount);
        holder.timeText.setText(record.spinTime);
        holder.dateText.setText(record.spinDate);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView amountText, timeText, dateText;

        public Holder(View view) {
            super(view);
            amountText = view.findViewById(R.id.txt_amount);
            timeText = view.findViewById(R.id.txt_time);
            dateText = view.findViewById(R.id.txt_date);
        }
    }
}
