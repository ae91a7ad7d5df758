/*
 * Dialog that shows the stock movements of one material at one location and batch, fetched over a
 * window ending at the given date. Either constructor stores the row to look up. onCreate fills
 * the header, turns the date into a from/to range and starts the request, whose callback refills
 * listModelHistories in place for the adapter. Whether inventoryListFragment is set decides where
 * the material name and code come from: from the loc batch row when opened from the fragment's
 * detailed view, or from the separate model_inventory when opened from dialog_batches.
 */
package com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.ResponseTransactionHistory;
import com.zenraria.zeninventory.retrofit_responses.model_history;
import com.zenraria.zeninventory.retrofit_responses.model_inventory;
import com.zenraria.zeninventory.retrofit_responses.model_loc_batch;
import com.zenraria.zeninventory.util.ApiConfig;
import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class dialog_TransactionHistory extends Dialog implements View.OnClickListener {
    private static final String TAG = "dialog_transaction";
    Context context;
    utils u = new utils();
    RecyclerView rvList;
    AdapterTransactionSummary adapterTransactionSummary;
    TextView tvMatName, tvMatnr, tvLoc, tvBatch;
    ImageView ivClose;
    private ArrayList<model_history> listModelHistories = new ArrayList<>();

    InventoryListFragment inventoryListFragment;
    model_inventory modelInventory;
    model_loc_batch modelLocBatch;

    String toDate, fromDate;


    ProgressBar pbBar;


    /**
     * Used by the fragment's detailed view, where the model_loc_batch already carries the name and
     * material code; modelInventory stays null.
     */
    public dialog_TransactionHistory(Context context, InventoryListFragment inventoryListFragment, model_loc_batch modelLocBatch, String toDate) {
        super(context);
        this.context = context;
        this.inventoryListFragment = inventoryListFragment;
        this.modelLocBatch = modelLocBatch;
        this.toDate = toDate;
    }

    /**
     * Used by dialog_batches; inventoryListFragment stays null, so the name and code are taken
     * from modelInventory.
     */
    public dialog_TransactionHistory(Context context, model_inventory modelInventory, model_loc_batch modelLocBatch, String toDate) {
        super(context);
        this.context = context;
        this.modelInventory = modelInventory;
        this.modelLocBatch = modelLocBatch;
        this.toDate = toDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_transaction_history);

        // Widens the dialog to full screen width after setContentView, while the height follows
        // the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        rvList = findViewById(R.id.rvList);
        tvMatName = findViewById(R.id.tvMatName);
        tvMatnr = findViewById(R.id.tvMatnr);
        tvLoc = findViewById(R.id.tvLoc);
        tvBatch = findViewById(R.id.tvBatch);
        ivClose = findViewById(R.id.ivClose);
        pbBar = findViewById(R.id.pbBar);

        ivClose.setOnClickListener(this);


        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapterTransactionSummary = new AdapterTransactionSummary(context, this, listModelHistories);
        rvList.setAdapter(adapterTransactionSummary);
        adapterTransactionSummary.notifyDataSetChanged();

        if (inventoryListFragment != null) {
            tvMatName.setText(modelLocBatch.getMatnrName());
            tvMatnr.setText(modelLocBatch.getMatnr());
            tvLoc.setText(modelLocBatch.getLocation());
            tvBatch.setText(modelLocBatch.getBatch());
        } else {
            tvMatName.setText(modelInventory.getMname());
            tvMatnr.setText(modelInventory.getMatnr_code());
            tvLoc.setText(modelLocBatch.getLocation());
            tvBatch.setText(modelLocBatch.getBatch());
        }

        // toDate arrives as dd-MM-yyyy; convert to yyyy-MM-dd and start from 1 April of the previous year
        String tempArr[] = toDate.split("-");

        // Example: "31-03-Y" becomes toDate "Y-03-31" and fromDate "(Y-1)-04-01", a twelve-month
        // window. A date without three dash-separated parts throws here, before the try below.
        int previous = Integer.parseInt(tempArr[2]) - 1;

        toDate = tempArr[2] + "-" + tempArr[1] + "-" + tempArr[0];

        fromDate = previous + "-04-01";

        try {
            apiCallTransactionHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after onCreate has set fromDate, toDate and pbBar.
     */
    private void apiCallTransactionHistory() {
        pbBar.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("api_key", u.getString("Apikey", ""));
        if (inventoryListFragment != null) {
            // The server takes material, location and batch joined with "@", for example
            // "M1@L2@B3"; the two branches differ only in where the material code comes from.
            params.put("matnr", modelLocBatch.getMatnr() + "@" + modelLocBatch.getLocation() + "@" + modelLocBatch.getBatch());
        } else {
            params.put("matnr", modelInventory.getMatnr_code() + "@" + modelLocBatch.getLocation() + "@" + modelLocBatch.getBatch());
        }
        params.put("from_date", fromDate);
        params.put("to_date", toDate);

        Call<ResponseTransactionHistory> call = RetrofitInstance
                .getRetrofitClient()
                .create(ApiConfig.class)
                .apiCallTransactionHistory(params);
        call.enqueue(new Callback<ResponseTransactionHistory>() {
            @Override
            public void onResponse(Call<ResponseTransactionHistory> call, Response<ResponseTransactionHistory> response) {
                u.printLog(TAG, call, response);

                if (response.code() == 200) {
                    // On status "true" the list is replaced in place, so the adapter created in
                    // onCreate sees the new rows; otherwise the body's message is shown and
                    // earlier rows stay.
                    if (response.body().getStatus().equals("true")) {
                        listModelHistories.clear();
                        listModelHistories.addAll(response.body().getListModelHistories());
                        adapterTransactionSummary.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Server not Responding", Toast.LENGTH_SHORT).show();
                }
                pbBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseTransactionHistory> call, Throwable t) {
                pbBar.setVisibility(View.GONE);
                Log.d(TAG, "onFailure: " + t.getMessage());
                Toast.makeText(context, "Server not Responding", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
