/*
 * Binds each model_docs record to a row that shows the record's own material, location and batch
 * beside the matching target values, with quantity, document value and date. The list is the same
 * object the DocumentListFragment fills, so rows follow its changes once it calls
 * notifyDataSetChanged. A long press on a row passes "longclickdelete", the row's position and its
 * record back to that fragment.
 */
package com.zenraria.zeninventory.ActivityHome.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.model_docs;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;

public class AdapterDocList extends RecyclerView.Adapter<AdapterDocList.Holder> {
    private static final String TAG = "AdapterDocList";
    Context c;
    DocumentListFragment documentListFragment;
    ArrayList<model_docs> listDocs;
    utils u = new utils();

    /**
     * The list reference is kept as is, not copied, so the owner's clear and refill show up here.
     */
    public AdapterDocList(Context context, DocumentListFragment documentListFragment, ArrayList<model_docs> listDocs) {
        this.c = context;
        this.documentListFragment = documentListFragment;
        this.listDocs = listDocs;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_docs, parent, false);
        final Holder holder = new Holder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Listeners are set once per inflated row, not on each bind, so a recycled row does not
        // collect extra listeners.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // getAdapterPosition() is read when the press happens, so the row matches the
                // current list even after items move; it is unknown until a refresh is laid out.
                int position = holder.getAdapterPosition();
                if (documentListFragment != null && position != RecyclerView.NO_POSITION)
                    documentListFragment.onItemClick("longclickdelete", view, position, listDocs.get(position));
                // Returning false leaves the long press marked as not consumed.
                return false;

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The "1" views get the record's own mdesc, matnr, loc and batch; the "2" views get the
        // mdescto, matnrto, trans_loc and trans_batch values.
        model_docs md = listDocs.get(position);
        holder.tvMatName1.setText(md.getMdesc());
        holder.tvMatnr1.setText(md.getMatnr());
        holder.tvLoc1.setText(md.getLoc());
        holder.tvBatch1.setText(md.getBatch());

        holder.tvMatName2.setText(md.getMdescto());
        holder.tvMatnr2.setText(md.getMatnrto());
        holder.tvLoc2.setText(md.getTrans_loc());
        holder.tvBatch2.setText(md.getTrans_batch());

        holder.tvQty.setText(md.getQty());
        holder.tvDoc.setText(md.getMblnr());
        holder.tvDate.setText(md.getBudat());
        // Both date rows are hidden on every bind, whatever the record holds.
        holder.llDates.setVisibility(View.GONE);
        holder.llDatesHead.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        // Counts the shared list, so RecyclerView sees a change to that list only after a notify
        // call.
        return listDocs.size();
    }

    /**
     * Views are looked up once per inflated row and reused on each bind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvMatName1,tvMatName2, tvMatnr1,tvMatnr2,tvLoc1,tvLoc2,tvBatch1,tvBatch2,tvDoc,tvDate,tvExpiryDate,tvManufactureDate,tvQty;
        LinearLayout llDates,llDatesHead;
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
            tvManufactureDate = itemView.findViewById(R.id.tvManufactureDate);
            tvExpiryDate = itemView.findViewById(R.id.tvExpiryDate);
            tvDoc = itemView.findViewById(R.id.tvDoc);
            tvDate = itemView.findViewById(R.id.tvDate);
            llDatesHead = itemView.findViewById(R.id.llDatesHead);
            llDates = itemView.findViewById(R.id.llDates);

        }
    }
}
