/*
 * Binds planned transfer lines, each a model_list_items, into RecyclerView rows that show the
 * source material, location and batch beside the target material, storage location, batch and
 * quantity. The list is held by reference, so a long press followed by Yes in the confirmation
 * dialog removes the line from the same ArrayList the caller passed in. Expiry and manufacture
 * date views are shown or hidden on every bind from two flags read through utils, so each row
 * follows the setting current at the time it is bound.
 */
package com.zenraria.zeninventory.ActivityHome.fragment_transfer.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.ActivityHome.fragment_transfer.TransferFragment;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.model_list_items;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;

public class AdapterItems extends RecyclerView.Adapter<AdapterItems.Holder> {

    private static final String TAG = "";
    utils utilities = new utils();
    Context context;
    TransferFragment transferFragment;
    /**
     * Read live by getItemCount and onBindViewHolder, so its size and order at bind time decide
     * how many rows exist and what each one shows.
     */
    ArrayList<model_list_items> listModelListItems;

    public AdapterItems(Context context, TransferFragment transferFragment,
                        ArrayList<model_list_items> listModelListItems) {
        this.context = context;
        this.transferFragment = transferFragment;
        this.listModelListItems = listModelListItems;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_items, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Listeners are set once per inflated row rather than on each bind, so they must look up
        // the row's position when fired instead of capturing one.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to remove this item ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is read when Yes is pressed, so it is the row's current
                        // index even if earlier rows were removed since the holder was created;
                        // for example, after index 1 of four items is removed, the row that was at
                        // index 2 now reports 1.
                        listModelListItems.remove(holder.getAdapterPosition());
                        // A full refresh rebinds every row, since every item after the removed
                        // index has moved down by one.
                        notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each row reads from four nested models: inventory and location/batch for the source
        // side, mat and loc for the target side; if any of them is null, the getter call on it
        // throws here.
        model_list_items item = listModelListItems.get(position);
        holder.tvMatName1.setText(item.getModelInventory().getMname());
        holder.tvMatnr1.setText(item.getModelInventory().getMatnr_code());
        holder.tvLoc1.setText(item.getModelLocBatch().getLocation());
        holder.tvBatch1.setText(item.getModelLocBatch().getBatch());

        holder.tvMatName2.setText(item.getModelMat().getMdesc());
        holder.tvMatnr2.setText(item.getModelMat().getMatnr());
        holder.tvLoc2.setText(item.getModelLoc().getLgort());
        holder.tvBatch2.setText(item.getBatch());
        holder.tvQty.setText(item.getQty());

        // Only the exact string "true" read under PUREXPBAT shows the expiry header and value; any
        // other result hides both.
        if(utilities.getString("PUREXPBAT","").equals("true")){
            holder.tvHeadExpiry.setVisibility(View.VISIBLE);
            holder.tvExpiryDate.setVisibility(View.VISIBLE);
            holder.tvExpiryDate.setText(item.getExpiryDate());
        }
        else{
            // Both branches set visibility explicitly because a recycled row keeps the state from
            // its last bind; without the GONE branch, a reused row could still show dates from an
            // earlier binding.
            holder.tvHeadExpiry.setVisibility(View.GONE);
            holder.tvExpiryDate.setVisibility(View.GONE);
        }

        // The same rule applies to the manufacture date under MANUFACTURDATE; the two flags are
        // independent, so a row may show either date, both or neither.
        if(utilities.getString("MANUFACTURDATE","").equals("true")){
            holder.tvHeadManu.setVisibility(View.VISIBLE);
            holder.tvManufactureDate.setVisibility(View.VISIBLE);
            holder.tvManufactureDate.setText(item.getManufactureDate());
        }
        else{
            holder.tvHeadManu.setVisibility(View.GONE);
            holder.tvManufactureDate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listModelListItems.size();
    }

    /**
     * Caches each view lookup once per inflated row so binding does not repeat findViewById.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextView tvMatName1;
        TextView tvMatnr1;
        TextView tvLoc1;
        TextView tvBatch1;
        TextView tvMatName2;
        TextView tvMatnr2;
        TextView tvLoc2;
        TextView tvBatch2;
        TextView tvQty;
        TextView tvManufactureDate;
        TextView tvExpiryDate;
        TextView tvHeadManu;
        TextView tvHeadExpiry;
        LinearLayout llDatesHead;
        LinearLayout llDates;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvMatName1 = itemView.findViewById(R.id.tvMatName1);
            tvMatnr1 = itemView.findViewById(R.id.tvMatnr1);
            tvLoc1 = itemView.findViewById(R.id.tvLoc1);
            tvBatch1 = itemView.findViewById(R.id.tvBatch1);
            tvMatName2 = itemView.findViewById(R.id.tvMatName2);
            tvMatnr2 = itemView.findViewById(R.id.tvMatnr2);
            tvLoc2 = itemView.findViewById(R.id.tvLoc2);
            tvBatch2 = itemView.findViewById(R.id.tvBatch2);
            tvQty = itemView.findViewById(R.id.tvQty);

            // The date views are looked up for every row; onBindViewHolder alone decides whether
            // they are visible.
            tvManufactureDate = itemView.findViewById(R.id.tvManufactureDate);
            tvExpiryDate=itemView.findViewById(R.id.tvExpiryDate);
            tvHeadManu=itemView.findViewById(R.id.tvHeadManu);
            tvHeadExpiry=itemView.findViewById(R.id.tvHeadExpiry);
            llDatesHead = itemView.findViewById(R.id.llDatesHead);
            llDates = itemView.findViewById(R.id.llDates);
        }
    }
}
