/*
 * Lists a material's transaction history rows in a RecyclerView for dialog_TransactionHistory,
 * showing each model_history's description, quantity and stock as text. The adapter keeps the list
 * object passed to its constructor, not a copy, so the host can change that list and notify the
 * adapter to refresh.
 */
package com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.model_history;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;

public class AdapterTransactionSummary extends RecyclerView.Adapter<AdapterTransactionSummary.Holder> {
    private static final String TAG = "AdapterTransactionSummary";
    utils utilities = new utils();
    Context context;
    dialog_TransactionHistory dialogTransactionHistory;
    ArrayList<model_history> listModelHistories;

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View contactView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_layout_transactionsummary, viewGroup, false);
        final Holder holder = new AdapterTransactionSummary.Holder(contactView);
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AdapterTransactionSummary.Holder holder, int i) {
        // Binding position i reads element i of the same list whose size getItemCount reports, so
        // positions stay in range as long as every change to the list is followed by an adapter
        // notification.
        model_history modelHistory = listModelHistories.get(i);
        holder.tvDesc.setText(modelHistory.getDescription());
        holder.tvQty.setText(modelHistory.getQty());
        holder.tvStock.setText(modelHistory.getStock());
    }

    public AdapterTransactionSummary(Context context, dialog_TransactionHistory dialogTransactionHistory, ArrayList<model_history> listModelHistories) {
        this.context = context;
        this.dialogTransactionHistory = dialogTransactionHistory;
        this.listModelHistories = listModelHistories;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return listModelHistories.size();
    }


    /**
     * Caches the three text views of item_layout_transactionsummary, so binding does not search
     * the view tree each time.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDesc;
        TextView tvStock;
        TextView tvQty;

        public Holder(View itemView) {
            super(itemView);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvStock = itemView.findViewById(R.id.tvStock);
            tvQty = itemView.findViewById(R.id.tvQty);

        }
    }
}
