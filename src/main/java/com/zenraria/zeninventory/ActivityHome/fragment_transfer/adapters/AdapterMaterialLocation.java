/*
 * Shows either a list of materials or a list of storage locations in one shared row layout, chosen
 * by the from string passed at construction. Only one of the two list fields is filled, and every
 * method switches on from again to pick it, so from and the runtime type of the list must agree. A
 * row click hands the tapped item back to dialog_material_list_two through onItemClick together
 * with from, so the dialog can tell which kind was picked.
 */
package com.zenraria.zeninventory.ActivityHome.fragment_transfer.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs.dialog_material_list_two;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.model_loc;
import com.zenraria.zeninventory.retrofit_responses.model_mat;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;

public class AdapterMaterialLocation extends RecyclerView.Adapter<AdapterMaterialLocation.Holder> {

    private static final String TAG = "AdapterMatLoc";
    utils utilities = new utils();
    Context context;
    dialog_material_list_two dialogMaterialListTwo;
    String from;
    private ArrayList<model_mat> listModelMats;
    private ArrayList<model_loc> listModelLocs;

    /**
     * from must not be null, because switching on a null String throws.
     */
    public AdapterMaterialLocation(Context context, dialog_material_list_two dialogMaterialListTwo, String from, Object list) {
        this.context = context;
        this.dialogMaterialListTwo = dialogMaterialListTwo;
        this.from = from;
        // "from" decides whether the list holds materials or locations
        switch (from) {
            case "mat":
                // The cast only checks that list is an ArrayList; a list holding other element
                // types fails later, when an element is read as model_mat.
                listModelMats = (ArrayList<model_mat>) list;
                Log.d(TAG, "onResponseSizeM: " + listModelMats.size());
                break;
            case "loc":
                listModelLocs = (ArrayList<model_loc>) list;
                Log.d(TAG, "onResponseSizeL: " + listModelLocs.size());
                break;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_common, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the item passed on is the one currently
                // shown in that row.
                switch (from) {
                    case "mat":
                        // With no dialog set, a row click does nothing.
                        if (dialogMaterialListTwo != null) {
                            dialogMaterialListTwo.onItemClick(from, v, holder.getAdapterPosition(), listModelMats.get(holder.getAdapterPosition()));
                        }
                        break;
                    case "loc":
                        if (dialogMaterialListTwo != null) {
                            dialogMaterialListTwo.onItemClick(from, v, holder.getAdapterPosition(), listModelLocs.get(holder.getAdapterPosition()));
                        }
                        break;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        switch (from) {
            case "mat":
                model_mat modelMat = listModelMats.get(position);
                holder.tv1.setText(modelMat.getMdesc());
                holder.tv2.setText(modelMat.getMatnr());
                // tvUnit is made visible only for materials; location rows leave it as the layout
                // inflates it, which works because one adapter never mixes both kinds across its
                // recycled rows.
                holder.tvUnit.setVisibility(View.VISIBLE);
                holder.tvUnit.setText(modelMat.getBunit());
                break;
            case "loc":
                model_loc modelLoc = listModelLocs.get(position);
                holder.tv1.setText(modelLoc.getLgort_desc());
                holder.tv2.setText(modelLoc.getLgort());
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Starting at zero means a from value other than "mat" or "loc" yields an empty list
        // rather than an error.
        int size = 0;
        switch (from) {
            case "mat":
                size = listModelMats.size();
                break;
            case "loc":
                size = listModelLocs.size();
                break;
        }
        return size;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv1;
        TextView tv2;
        TextView tvUnit;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tvUnit = itemView.findViewById(R.id.tvUnit);
        }
    }
}
