/*
 * Binds material inventory rows to a RecyclerView for three hosts: the inventory list fragment, a
 * material-picker dialog and a batches dialog. Each constructor stores one host and one list and
 * fixes the mode string detailedView. getItemCount, onBindViewHolder and the click listener all
 * branch on that mode and on which host field is non-null, so each reads the list that the chosen
 * constructor filled. Clicks go to the host's onItemClick with a tag string, the adapter position
 * and that row's model object.
 */
package com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs.dialog_main_material_list;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.model_inventory;
import com.zenraria.zeninventory.retrofit_responses.model_loc_batch;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;

public class AdapterInventory extends RecyclerView.Adapter<AdapterInventory.Holder> {
    private static final String TAG = "AdapterInventory";
    utils utilities = new utils();
    Context context;
    InventoryListFragment inventoryListFragment;
    ArrayList<model_inventory> listInventory;
    // "true" lists location/batch rows of one material, "false" lists inventory or batch rows
    String detailedView = "";
    dialog_main_material_list dialogMainMaterialList;
    dialog_batches dialogBatches;
    ArrayList<model_loc_batch> listLocBatches;

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View contactView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_layout_inventory, viewGroup, false);
        final Holder holder = new AdapterInventory.Holder(contactView);
        // The listener is attached once per created view and reads the position through the holder
        // at click time, so it stays correct after the holder is rebound to another row.
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These host checks are independent ifs, but each constructor sets only one host
                // field, so one callback fires per click; the fragment gets "inventory" with a
                // model_inventory, or "detailedView" with a model_loc_batch, depending on the
                // mode.
                if (inventoryListFragment != null) {
                    switch (detailedView) {
                        case "false":
                            inventoryListFragment.onItemClick("inventory", view, holder.getAdapterPosition(), listInventory.get(holder.getAdapterPosition()));
                            break;
                        case "true":
                            inventoryListFragment.onItemClick("detailedView", view, holder.getAdapterPosition(), listLocBatches.get(holder.getAdapterPosition()));
                            break;
                    }
                }
                // The picker dialog always receives a model_inventory tagged "transfer".
                if (dialogMainMaterialList != null) {
                    dialogMainMaterialList.onItemClick("transfer", view, holder.getAdapterPosition(), listInventory.get(holder.getAdapterPosition()));
                }
                if (dialogBatches != null) {
                    // The batches dialog receives the row's model_loc_batch tagged
                    // "transactionHistory".
                    dialogBatches.onItemClick("transactionHistory", view, holder.getAdapterPosition(),listLocBatches.get(holder.getAdapterPosition()));

                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AdapterInventory.Holder holder, int i) {
        switch (detailedView) {
            case "false":
                // The "false" mode serves two kinds of row: material rows when a model_inventory
                // list was given, or location/batch rows when the adapter was built for the
                // batches dialog.
                if (inventoryListFragment != null || dialogMainMaterialList!=null) {
                    model_inventory modelInventory = listInventory.get(i);
                    holder.tvMatName.setText(modelInventory.getMname());
                    holder.tvMatnr.setText(modelInventory.getMatnr_code());
                    holder.tvBnit.setText(modelInventory.getBunit());
                    // The quantity shown is the sum of the positive batch totals only; totals "5",
                    // "-2" and "3.5" give 8.5, shown as "8.5", and with no positive totals the
                    // text is "0.0" because a double is turned into text.
                    double sum = 0;
                    for (int m = 0; m < listInventory.get(i).getListLocBatches().size(); m++) {
                        if (Float.parseFloat(listInventory.get(i).getListLocBatches().get(m).getTotal_qty()) > 0) {
                            sum += Double.parseDouble(listInventory.get(i).getListLocBatches().get(m).getTotal_qty());
                        }
                    }
                    holder.tvQty.setText(sum + "");

                }else if(dialogBatches!=null){
                    // Batch rows reuse the material layout: location goes in the name field, batch
                    // in the quantity field and the total in tvValue, with the material code
                    // hidden.
                    model_loc_batch modelLocBatch = listLocBatches.get(i);
                    holder.tvMatName.setText(modelLocBatch.getLocation());
                    holder.tvQty.setText(modelLocBatch.getBatch());
                    holder.tvValue.setText(modelLocBatch.getTotal_qty());
                    holder.tvMatnr.setVisibility(View.GONE);
                    holder.tvValue.setVisibility(View.VISIBLE);

                }
                break;
            case "true":
                // Detailed mode shows the material fields plus the location/batch strip, which is
                // made visible here.
                model_loc_batch modelLocBatch = listLocBatches.get(i);
                holder.tvMatName.setText(modelLocBatch.getMatnrName());
                holder.tvMatnr.setText(modelLocBatch.getMatnr());
                holder.tvBnit.setText(modelLocBatch.getBunit());
                holder.tvQty.setText(modelLocBatch.getTotal_qty());
                holder.llLocBatch.setVisibility(View.VISIBLE);
                holder.tvLoc.setText(modelLocBatch.getLocation());
                holder.tvBatch.setText(modelLocBatch.getBatch());
                break;
        }
    }

    /**
     * For the inventory list fragment: material rows, with clicks tagged "inventory".
     */
    public AdapterInventory(Context context, InventoryListFragment inventoryListFragment, ArrayList<model_inventory> listInventory) {
        this.context = context;
        this.inventoryListFragment = inventoryListFragment;
        this.listInventory = listInventory;
        detailedView = "false";
    }

    /**
     * For the material picker dialog: the same material rows as the fragment, with clicks tagged
     * "transfer".
     */
    public AdapterInventory(Context context, dialog_main_material_list dialogMainMaterialList, ArrayList<model_inventory> listInventory) {
        this.context = context;
        this.dialogMainMaterialList = dialogMainMaterialList;
        this.listInventory = listInventory;
        detailedView = "false";

    }

    /**
     * For the batches dialog; the mode is "false", yet rows come from listLocBatches because
     * dialogBatches is the only host field set.
     */
    public AdapterInventory(Context context, dialog_batches dialogBatches, ArrayList<model_loc_batch> listLocBatches) {
        this.context = context;
        this.dialogBatches = dialogBatches;
        this.listLocBatches = listLocBatches;
        detailedView = "false";

    }


    /**
     * Takes a FragmentActivity rather than a Context, and as the only constructor that pairs a
     * fragment host with a model_loc_batch list, it selects detailed mode.
     */
    public AdapterInventory(FragmentActivity context, InventoryListFragment inventoryListFragment, ArrayList<model_loc_batch> listLocBatches) {
        this.context = context;
        this.inventoryListFragment = inventoryListFragment;
        this.listLocBatches = listLocBatches;
        detailedView = "true";

    }


    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder reads for the mode; in "false"
        // mode with no host set, nothing matches and 0 is returned.
        switch (detailedView) {
            case "false":
                if (inventoryListFragment != null || dialogMainMaterialList!=null)
                    return listInventory.size();
                else if (dialogBatches != null)
                    return listLocBatches.size();
                break;
            case "true":
                return listLocBatches.size();
        }
        return 0;
    }


    /**
     * Holds every view of item_layout_inventory; each mode fills a subset and leaves the rest as
     * inflated.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvMatName;
        TextView tvQty;
        TextView tvValue;
        TextView tvMatnr;
        TextView tvBnit;
        TextView tvLoc;
        TextView tvBatch;
        LinearLayout llLocBatch;

        public Holder(View itemView) {
            super(itemView);
            tvMatName = itemView.findViewById(R.id.tvMatName);
            tvQty = itemView.findViewById(R.id.tvQty);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvMatnr = itemView.findViewById(R.id.tvMatnr);
            tvBnit = itemView.findViewById(R.id.tvBnit);
            tvLoc = itemView.findViewById(R.id.tvLoc);
            tvBatch = itemView.findViewById(R.id.tvBatch);
            llLocBatch = itemView.findViewById(R.id.llLocBatch);

        }
    }
}
