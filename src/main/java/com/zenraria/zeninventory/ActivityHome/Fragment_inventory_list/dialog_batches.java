/*
 * Dialog listing the location/batch entries of one inventory item that hold stock, which opens
 * transaction history for a tapped entry. onCreate filters the item's batches into a local list
 * and shows them through AdapterInventory, with this dialog as the click target. onItemClick then
 * opens dialog_TransactionHistory with the parent item and the date passed in from the fragment.
 */
package com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.interfaces.on_item_click;
import com.zenraria.zeninventory.retrofit_responses.model_inventory;
import com.zenraria.zeninventory.retrofit_responses.model_loc_batch;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;

public class dialog_batches extends Dialog implements on_item_click {
    private static final String TAG = "dialog_batches";
    Context context;
    InventoryListFragment inventoryListFragment;
    utils u = new utils();
    RecyclerView rvList;
    AdapterInventory adapterInventory;
    TextView tvMatName, tvMatnr;
    model_inventory modelInventory;
    /**
     * Cut-off date as shown in the fragment's tvDate, passed on unchanged to the history dialog.
     */
    String date;

    public dialog_batches(Context context, InventoryListFragment inventoryListFragment, model_inventory modelInventory, String date) {
        super(context);
        this.context = context;
        this.inventoryListFragment = inventoryListFragment;
        this.modelInventory = modelInventory;
        this.date = date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_batches);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        rvList = findViewById(R.id.rvList);
        tvMatName = findViewById(R.id.tvMatName);
        tvMatnr = findViewById(R.id.tvMatnr);


        ArrayList<model_loc_batch> list = new ArrayList<>();

        for (int pp = 0; pp < modelInventory.getListLocBatches().size(); pp++) {
            // The length check skips empty quantities before Float.parseFloat, which would throw
            // on them. Only quantities above zero are then kept, so "", "0" and "-2" are skipped
            // and "4" is listed.
            if (modelInventory.getListLocBatches().get(pp).getTotal_qty().length() > 0) {

                if (Float.parseFloat(modelInventory.getListLocBatches().get(pp).getTotal_qty()) > 0) {
                    list.add(modelInventory.getListLocBatches().get(pp));
                }
            }
        }


        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapterInventory = new AdapterInventory(context, this, list);
        rvList.setAdapter(adapterInventory);
        adapterInventory.notifyDataSetChanged();

        tvMatName.setText(modelInventory.getMname());
        tvMatnr.setText(modelInventory.getMatnr_code());


    }

    @Override
    public void onItemClick(String request, View view, int pos, Object object) {

        switch (request) {
            case "transactionHistory":
                model_loc_batch modelLocBatch = (model_loc_batch) object;
                // Uses the constructor without the fragment, so the history dialog reads the name
                // and material code from modelInventory rather than from the batch row.
                new dialog_TransactionHistory(context,modelInventory, modelLocBatch, date).show();
                break;
        }
    }


}
