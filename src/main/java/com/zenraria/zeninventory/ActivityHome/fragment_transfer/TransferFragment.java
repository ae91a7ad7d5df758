/*
 * Turns a chosen material into queued transfer lines and posts them as one request. The fragment
 * is passed as the listener to both dialogs and both adapters, so each step comes back through
 * onItemClick under a type string. A picked material fills rvList with its stocked location/batch
 * rows. A row opens the transfer dialog, whose finished line is appended to listItems under
 * rvItems. The save button maps listItems to model_item_arr lines, sends them as JSON with the
 * stored API key and user name, and empties the queue when the reply's status is "true".
 */
package com.zenraria.zeninventory.ActivityHome.fragment_transfer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.adapters.AdapterItems;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.adapters.AdapterMaterialsToTransfer;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs.dialog_main_material_list;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs.dialog_material_transfer;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.interfaces.on_item_click;
import com.zenraria.zeninventory.retrofit_responses.ResponseSaveTranssferDoc;
import com.zenraria.zeninventory.retrofit_responses.model_inventory;
import com.zenraria.zeninventory.retrofit_responses.model_item_arr;
import com.zenraria.zeninventory.retrofit_responses.model_list_items;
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

/**
 * Material transfer: pick a material, list its location/batch stock, queue transfer lines from
 * those rows, and save the queued lines as one transfer document.
 */
public class TransferFragment extends Fragment implements on_item_click, View.OnClickListener {
    private static final String TAG = "TransferFragment";

    /**
     * Only static helpers are reached through this instance; they read the preferences that
     * utils.init opens, so init must have run before any of them is called.
     */
    utils u = new utils();
    TextView tvMaterial;
    RecyclerView rvList, rvItems;
    ProgressBar pbBar;
    Button btnSave;
    AdapterItems adapterItems;
    /**
     * The material last picked; a transfer_mat row is opened against it, so the row dialog gets
     * the material whose rows rvList currently shows.
     */
    model_inventory modelInventory;
    /**
     * The picked material's rows with stock above zero; refilled in place on each pick and handed
     * to a new AdapterMaterialsToTransfer.
     */
    private ArrayList<model_loc_batch> listLocBatches = new ArrayList<>();
    /**
     * Queued transfer lines; AdapterItems wraps this same list object, so every change here must
     * be followed by notifyDataSetChanged. Picking another material leaves it alone, and in this
     * fragment only a successful save empties it.
     */
    private ArrayList<model_list_items> listItems = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_transfer, container, false);
        tvMaterial = root.findViewById(R.id.tvMaterial);
        rvList = root.findViewById(R.id.rvList);
        rvItems = root.findViewById(R.id.rvItems);
        pbBar = root.findViewById(R.id.pbBar);
        btnSave = root.findViewById(R.id.btnSave);

        tvMaterial.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterItems = new AdapterItems(getActivity(), this, listItems);
        rvItems.setAdapter(adapterItems);
        return root;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMaterial:
                // The material list is asked for stock as at the last day of the current fiscal
                // year: a current year of N gives 31 March of N + 1, built from the fixed
                // day-month prefix and the +1 here.
                int nxt = Integer.parseInt(u.getCurrentYear()) + 1;
                new dialog_main_material_list(getActivity(), this, "31-03-" + nxt).show();
                break;
            case R.id.btnSave:
                apiCallSaveTransfer();
                break;
        }
    }

    /**
     * "transfer" brings the picked material, "transfer_mat" one of its location/batch rows, and
     * "itemTransfer" a finished line from dialog_material_transfer.
     */
    @Override
    public void onItemClick(String type, View v, int pos, Object object) {
        switch (type) {
            case "transfer":
                modelInventory = (model_inventory) object;
                tvMaterial.setText(modelInventory.getMname() + "  [" + modelInventory.getMatnr_code() + "]");
                listLocBatches.clear();
                for (model_loc_batch modelLocBatch : modelInventory.getListLocBatches()) {
                    // total_qty is text and is parsed here; a row whose value is 0 or below is
                    // dropped, so a batch holding "0" or "-2" is never offered for transfer.
                    if (Float.parseFloat(modelLocBatch.getTotal_qty()) > 0) {
                        listLocBatches.add(modelLocBatch);
                    }
                }
                // A fresh adapter per pick, given the picked material along with its rows.
                rvList.setAdapter(new AdapterMaterialsToTransfer(getActivity(), this, listLocBatches, modelInventory));
                break;
            case "transfer_mat":
                // object is handed on untouched; the dialog answers later through onItemClick with
                // an itemTransfer line.
                new dialog_material_transfer(getActivity(), this, object, modelInventory).show();
                break;
            case "itemTransfer":
                // Lines are appended as they arrive; two identical lines stay as two entries and
                // both are sent on save.
                listItems.add((model_list_items) object);
                adapterItems.notifyDataSetChanged();
                break;
        }
    }

    private void apiCallSaveTransfer() {
        // Each queued line becomes one model_item_arr. The from side comes from the line's own
        // material and its source row, and the to side from the target material, target location,
        // batch, quantity and dates chosen in the dialog.
        ArrayList<model_item_arr> lines = new ArrayList<>();
        for (model_list_items item : listItems) {
            model_item_arr line = new model_item_arr();
            line.setMatnr_from(item.getModelInventory().getMatnr_code());
            line.setLoc_from(item.getModelLocBatch().getLocation());
            line.setBatch_from(item.getModelLocBatch().getBatch());
            // matnr_to comes from getModelMat, a separate material from the source, so a line can
            // move stock into another material code than the one it leaves.
            line.setMatnr_to(item.getModelMat().getMatnr());
            line.setLoc_to(item.getModelLoc().getLgort());
            line.setBatch_to(item.getBatch());
            line.setQty(item.getQty());
            line.setExp_date(item.getExpiryDate());
            line.setManuf_date(item.getManufactureDate());
            lines.add(line);
        }

        // Shown before the request; each callback hides it again unless the fragment has already
        // lost its activity.
        pbBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("api_key", u.getString("Apikey", ""));
        map.put("uname", u.getString("uname", ""));
        // All lines travel as one JSON array string in the item_arr form field; with nothing
        // queued the field holds an empty array.
        map.put("item_arr", new Gson().toJson(lines));
        Call<ResponseSaveTranssferDoc> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallTransferMaterial(map);
        call.enqueue(new Callback<ResponseSaveTranssferDoc>() {
            @Override
            public void onResponse(Call<ResponseSaveTranssferDoc> call, Response<ResponseSaveTranssferDoc> response) {
                // A reply arriving after the fragment is detached is dropped here, before any view
                // or toast is touched.
                if (getActivity() == null) return;
                u.printLog(TAG, call, response);
                if (response.code() == 200) {
                    // Only the exact string "true" clears the queue; any other status keeps the
                    // lines for another save, and the server's msg is shown in both cases.
                    if (response.body().getStatus().equals("true")) {
                        listItems.clear();
                        adapterItems.notifyDataSetChanged();
                    }
                    Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    // Any HTTP code other than 200 gets the same text as a network failure.
                    Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                }
                pbBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseSaveTranssferDoc> call, Throwable t) {
                if (getActivity() == null) return;
                Log.d(TAG, "onFailure: " + t.getMessage());
                Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                pbBar.setVisibility(View.GONE);
            }
        });
    }
}
