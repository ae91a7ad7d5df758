/*
 * Lists the location and batch entries of one inventory material, each row showing where a
 * quantity and value of it are held, with a transfer icon. The material's name comes from the
 * single model_inventory passed in, while the code, location, batch, quantity and value come from
 * each model_loc_batch. Pressing the icon reports the chosen entry to TransferFragment under the
 * tag "transfer_mat".
 */
package com.zenraria.zeninventory.ActivityHome.fragment_transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.ActivityHome.fragment_transfer.TransferFragment;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.model_inventory;
import com.zenraria.zeninventory.retrofit_responses.model_loc_batch;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;

public class AdapterMaterialsToTransfer extends RecyclerView.Adapter<AdapterMaterialsToTransfer.Holder> {

    private static final String TAG = "AdapterCommon";
    utils utilities = new utils();
    Context context;
    TransferFragment transferFragment;
    /**
     * Shared by every row; only its name is shown, next to each entry's own material code.
     */
    model_inventory modelInventory;
    ArrayList<model_loc_batch> locBatchArrayList;

    public AdapterMaterialsToTransfer(Context context, TransferFragment transferFragment, ArrayList<model_loc_batch> locBatchArrayList, model_inventory modelInventory) {
        this.context = context;
        this.transferFragment = transferFragment;
        this.locBatchArrayList = locBatchArrayList;
        this.modelInventory=modelInventory;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_mat1, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        model_loc_batch modelLocBatch = locBatchArrayList.get(position);

        // Name and code are joined with two spaces and brackets, so a name of "Bolt" with code
        // "M100" shows as "Bolt  [M100]".
        holder.tvMatName.setText(modelInventory.getMname()+"  ["+modelLocBatch.getMatnr()+"]");
        holder.tvLoc.setText(modelLocBatch.getLocation());
        holder.tvBatch.setText(modelLocBatch.getBatch());
        holder.tvQty.setText(modelLocBatch.getTotal_qty());
        holder.tvValue.setText(modelLocBatch.getTotal_value());

        // The listener is set on every bind so it carries the entry and position of the current
        // binding; a recycled row gets a fresh listener for its new entry.
        holder.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fragment, the icon does nothing.
                if(transferFragment!=null){
                    transferFragment.onItemClick("transfer_mat",v,position,modelLocBatch);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the entry list size, read live; the material itself does not add a row.
        return locBatchArrayList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvMatName;
        TextView tvLoc;
        TextView tvBatch;
        TextView tvQty;
        TextView tvValue;
        ImageView btnTransfer;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvMatName = itemView.findViewById(R.id.tvMatName);
            tvLoc = itemView.findViewById(R.id.tvLoc);
            tvBatch = itemView.findViewById(R.id.tvBatch);
            tvQty = itemView.findViewById(R.id.tvQty);
            tvValue = itemView.findViewById(R.id.tvValue);
            btnTransfer = itemView.findViewById(R.id.btnTransfer);
        }
    }
}
