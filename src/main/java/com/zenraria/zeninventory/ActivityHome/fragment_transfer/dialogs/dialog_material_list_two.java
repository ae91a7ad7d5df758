/*
 * Shows a full-width picker dialog that works in one of two modes chosen by the from string: "mat"
 * lists materials for a transfer fetched from the server, and "loc" lists locations. The mode
 * decides the first request made in onCreate, how the search box and icon behave, and which list
 * the AdapterMaterialLocation is built over. Material searches go back to the server on each
 * delayed edit or icon tap. Location searches filter the list already held in memory. Tapping a
 * row of either type hands it to the owning dialog_material_transfer and closes this dialog.
 */
package com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.ActivityHome.fragment_transfer.TransferFragment;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.adapters.AdapterMaterialLocation;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.interfaces.on_item_click;
import com.zenraria.zeninventory.retrofit_responses.ResponseLoc;
import com.zenraria.zeninventory.retrofit_responses.ResponseMatToTransfer;
import com.zenraria.zeninventory.retrofit_responses.model_loc;
import com.zenraria.zeninventory.retrofit_responses.model_loc_batch;
import com.zenraria.zeninventory.retrofit_responses.model_mat;
import com.zenraria.zeninventory.util.ApiConfig;
import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class dialog_material_list_two extends Dialog implements on_item_click, View.OnClickListener, TextWatcher {

    Context context;
    /**
     * Receives the picked row; may be null, in which case a click only closes the dialog.
     */
    dialog_material_transfer dialogMaterialTransfer;
    private static final String TAG = "dialog_mats_loc";
    ProgressBar pbBar;
    utils utilities = new utils();
    RecyclerView rvList;
    AdapterMaterialLocation adapterMaterialLocation;
    int page = 0;
    boolean isLoading = false;
    /**
     * Mode selector, "mat" or "loc". It is read by onCreate, the search icon and the text watcher,
     * so it must be non-null or the switch and equals calls throw.
     */
    String from;
    String bunit = "";
    TransferFragment transferFragment;
    /**
     * Supplies the material number sent with material searches; the constructor replaces this
     * default instance.
     */
    model_loc_batch modelLocBatch = new model_loc_batch();
    EditText edSearch;
    ImageView ivSearch;
    LinearLayout llSearch;

    final Handler handler = new Handler();
    Runnable runnable;

    /**
     * Full location list kept unfiltered so that emptying the search box can restore it;
     * listModelMats holds the latest material reply.
     */
    private ArrayList<model_loc> listModelLocs = new ArrayList<>();
    private ArrayList<model_mat> listModelMats = new ArrayList<>();

    public dialog_material_list_two(@NonNull Context context, dialog_material_transfer dialogMaterialTransfer, String from, model_loc_batch modelLocBatch, String bunit) {
        super(context);
        this.context = context;
        this.dialogMaterialTransfer = dialogMaterialTransfer;
        this.from = from;
        this.modelLocBatch = modelLocBatch;
        this.bunit = bunit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView. The attribute copy below keeps the other window settings
        // while making the dialog screen-wide and as tall as its content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_material_list_two);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        pbBar = findViewById(R.id.pbBar);
        rvList = findViewById(R.id.rvList);
        edSearch = findViewById(R.id.edSearch);
        ivSearch = findViewById(R.id.ivSearch);
        llSearch = findViewById(R.id.llSearch);

        ivSearch.setOnClickListener(this);
        edSearch.addTextChangedListener(this);

        // Each mode sets its hint and loads its full list with an empty search. Any other value
        // leaves the list empty, though the dialog still shows.
        switch (from) {
            case "mat":
                edSearch.setHint("Search Material");
                apiCallMatToTransfer("");
                break;

            case "loc":
                edSearch.setHint("Search Location");
                apiCallLocations("");
                break;


        }


    }

    /**
     * Requests all locations with only the api key and user name. The search argument is not sent;
     * narrowing happens later in afterTextChanged.
     */
    private void apiCallLocations(String search) {
        pbBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("api_key", utilities.getString("Apikey", ""));
        map.put("uname", utilities.getString("uname", ""));

        ApiConfig apiConfig = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
        Call<ResponseLoc> call = apiConfig.apiCallLocations(map);
        call.enqueue(new Callback<ResponseLoc>() {
            @Override
            public void onResponse(@NonNull Call<ResponseLoc> call, @NonNull Response<ResponseLoc> response) {
                utilities.printLog(TAG, call, response);
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("true")) {
                        // Appends rather than replaces. This private method's only caller is
                        // onCreate, so the list is loaded once per dialog.
                        listModelLocs.addAll(response.body().getListModelLocs());
                        // The layout manager is attached only when a successful reply arrives,
                        // together with the adapter.
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        adapterMaterialLocation = new AdapterMaterialLocation(context, dialog_material_list_two.this, from, listModelLocs);
                        rvList.setAdapter(adapterMaterialLocation);
                        adapterMaterialLocation.notifyDataSetChanged();
                    }
                }
                pbBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseLoc> call, @NonNull Throwable t) {
                pbBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Asks for transfer materials tied to the batch's material number, narrowed by search and
     * always from limit 0. A 200 reply with status "true" replaces listModelMats and binds a new
     * adapter; other replies and failures only hide the progress bar.
     */
    private void apiCallMatToTransfer(String search) {
        pbBar.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("api_key", utilities.getString("Apikey", ""));
        map.put("matnr", modelLocBatch.getMatnr());
        map.put("matnr_search", search);
        map.put("limit", 0);

        ApiConfig apiConfig = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
        Call<ResponseMatToTransfer> call = apiConfig.apiCallMatToTransfer(map);
        call.enqueue(new Callback<ResponseMatToTransfer>() {
            @Override
            public void onResponse(@NonNull Call<ResponseMatToTransfer> call, @NonNull Response<ResponseMatToTransfer> response) {
                utilities.printLog(TAG, call, response);
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("true")) {
                        listModelMats.clear();
                        listModelMats.addAll(response.body().getListModelMats());
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        adapterMaterialLocation = new AdapterMaterialLocation(context, dialog_material_list_two.this, from, listModelMats);
                        rvList.setAdapter(adapterMaterialLocation);
                        adapterMaterialLocation.notifyDataSetChanged();
                    }
                }
                pbBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseMatToTransfer> call, @NonNull Throwable t) {
                pbBar.setVisibility(View.INVISIBLE);
            }
        });

    }


    @Override
    public void onItemClick(String type, View v, int position, Object object) {
        // "mat" and "loc" rows are both forwarded unchanged and close the dialog, even when there
        // is no receiver. Other types are ignored and leave the dialog open.
        switch (type) {
            case "mat":
                if (dialogMaterialTransfer != null) {
                    dialogMaterialTransfer.onItemClick(type, v, position, object);
                }
                dismiss();
                break;

            case "loc":
                if (dialogMaterialTransfer != null) {
                    dialogMaterialTransfer.onItemClick(type, v, position, object);
                }
                dismiss();
                break;


        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch:
                // The search icon runs a material search; in location mode the typed text
                // already filters the list, and material rows would not fit its adapter.
                if (from.equals("mat")) apiCallMatToTransfer(edSearch.getText().toString());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Drops the search still pending from the previous edit, so only the last edit within a
        // second runs.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs one second after the latest edit. In "mat" mode it asks the server again, and an
        // empty box means an unfiltered material list.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (from.equals("mat")) {
                    if (editable.toString().length() > 0) {
                        apiCallMatToTransfer(edSearch.getText().toString());
                    } else {
                        apiCallMatToTransfer("");
                    }
                }
                if (from.equals("loc")) {
                    try {
                        // Filtering runs only when more than two locations are loaded; with two or
                        // fewer, typing changes nothing. A null code, description or
                        // batch-settings value throws inside the loop, and the catch logs it while
                        // the shown rows stay as they were.
                        if (listModelLocs != null && listModelLocs.size() > 2) {
                            if (editable.toString().length() > 0) {
                                // Matching is a case-insensitive substring test on the location
                                // code, its description or its batch settings. For example, typing
                                // "Ab" becomes "ab" and keeps a row whose description is "Lab
                                // store".
                                String search = editable.toString();
                                search = search.toLowerCase();
                                ArrayList<model_loc> list = new ArrayList<>();

                                for (model_loc m : listModelLocs) {
                                    String lgort = m.getLgort().toLowerCase();
                                    String lgort_desc = m.getLgort_desc().toLowerCase();
                                    String stng = m.getBatch_stngs().toLowerCase();
                                    boolean match = false;

                                    if (lgort.contains(search) || lgort_desc.contains(search) || stng.contains(search)) match = true;

                                    if (match) list.add(m);

                                }

                                // The filtered copy gets its own adapter, leaving listModelLocs
                                // whole for later searches.
                                adapterMaterialLocation = new AdapterMaterialLocation(context, dialog_material_list_two.this, from, list);
                                rvList.setAdapter(adapterMaterialLocation);
                                adapterMaterialLocation.notifyDataSetChanged();

                            } else {
                                // An empty box binds the full loaded list again.
                                adapterMaterialLocation = new AdapterMaterialLocation(context, dialog_material_list_two.this, from, listModelLocs);
                                rvList.setAdapter(adapterMaterialLocation);
                                adapterMaterialLocation.notifyDataSetChanged();
                            }

                        }
                    } catch (Exception e) {
                        Log.e(TAG, "excepSearch: " + e.getMessage());
                    }

                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }
}
