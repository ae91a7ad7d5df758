/*
 * Shows a full-width dialog that lists inventory materials fetched from the server and lets the
 * user pick one for a transfer. The only path to the server is apiCallMaterialList. It is called
 * from onCreate, the search icon, the delayed text watcher and the date-search callback. Each
 * successful reply replaces the contents of listInventory and binds a fresh AdapterInventory. The
 * date field starts as the constructor value, is sent by later searches, and is overwritten by
 * getSearch. A row click of type "transfer" is passed to the owning TransferFragment, and then
 * this dialog closes.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list.AdapterInventory;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.TransferFragment;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.dialogs.dialog_search_dates;
import com.zenraria.zeninventory.interfaces.get_search;
import com.zenraria.zeninventory.interfaces.on_item_click;
import com.zenraria.zeninventory.retrofit_responses.ResponseInventory;
import com.zenraria.zeninventory.retrofit_responses.model_inventory;
import com.zenraria.zeninventory.util.ApiConfig;
import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class dialog_main_material_list extends Dialog implements View.OnClickListener, on_item_click, get_search, TextWatcher {

    Context context;
    TransferFragment transferFragment;
    private static final String TAG = "dialog_material";
    /**
     * Date sent with searches from the icon and the text watcher; getSearch replaces it after a
     * date is picked.
     */
    String date;
    ProgressBar pbBar;
    utils utilities = new utils();
    RecyclerView rvList;
    AdapterInventory adapterInventory;
    ImageView ivSearch;
    EditText edSearch;
    int page = 0;
    TextView tvDate;
    boolean isLoading = false;

    /**
     * Handler on the constructing thread's looper. Together with runnable it delays text-triggered
     * searches by one second; runnable holds the last posted search so onTextChanged can cancel
     * it.
     */
    final Handler handler = new Handler();
    Runnable runnable;

    /**
     * Backing list handed to each AdapterInventory; replies clear and refill this same instance
     * instead of swapping in a new one.
     */
    private ArrayList<model_inventory> listInventory = new ArrayList<>();

    public dialog_main_material_list(@NonNull Context context, TransferFragment transferFragment, String date) {
        super(context);
        this.context = context;
        this.transferFragment = transferFragment;
        this.date = date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_material_list_main);

        // Copies the current window attributes first so only the size changes: the dialog spans
        // the screen width and its height follows the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        pbBar = findViewById(R.id.pbBar);
        rvList = findViewById(R.id.rvList);
        ivSearch = findViewById(R.id.ivSearch);
        edSearch = findViewById(R.id.edSearch);
        tvDate = findViewById(R.id.tvDate);



        ivSearch.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        edSearch.addTextChangedListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapterInventory = new AdapterInventory(context, this, listInventory);
        rvList.setAdapter(adapterInventory);
        adapterInventory.notifyDataSetChanged();

        // The first load does not use the date field. It asks for 31 March of the year after the
        // current one (a current year N gives "31-03-" followed by N+1) with an empty search.
        // getCurrentYear must return digits or parseInt throws.
        int year = Integer.parseInt(utilities.getCurrentYear()) + 1;

        apiCallMaterialList(page, "", "31-03-" + year);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


        });


    }

    /**
     * Posts an asynchronous request with the stored api key and user name, the material search
     * text, the date, and page as the limit. The progress bar shows until a reply or failure
     * arrives. Only a 200 reply whose status string is "true" changes the list; anything else
     * leaves the previous rows showing. Overlapping calls are not cancelled, so the last reply to
     * arrive decides the list.
     */
    private void apiCallMaterialList(int page, String search, String date1) {
        pbBar.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("api_key", utilities.getString("Apikey", ""));
        map.put("uname", utilities.getString("uname", ""));
        map.put("date", date1);
        map.put("matnr_search", search);
        map.put("limit", page);
        ApiConfig apiConfig = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
        Call<ResponseInventory> call = apiConfig.apiCallInventory(map);
        call.enqueue(new Callback<ResponseInventory>() {
            @Override
            public void onResponse(@NonNull Call<ResponseInventory> call, @NonNull Response<ResponseInventory> response) {
                utilities.printLog(TAG, call, response);
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("true")) {
                        // Clearing first makes each reply a full replacement rather than an
                        // append.
                        listInventory.clear();
                        listInventory.addAll(response.body().getListModelInventories());


                        adapterInventory = new AdapterInventory(context, dialog_main_material_list.this, listInventory);
                        rvList.setAdapter(adapterInventory);
                        adapterInventory.notifyDataSetChanged();
                    }
                }
                pbBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseInventory> call, @NonNull Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                pbBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // ivSearch searches with the typed text and the current date field; tvDate opens the
        // date-search dialog, which reports back through getSearch.
        switch (v.getId()) {
            case R.id.ivSearch:
                apiCallMaterialList(page, edSearch.getText().toString(), date);
                break;

            case R.id.tvDate:
                new dialog_search_dates(context, this).show();
                break;

        }
    }


    @Override
    public void onItemClick(String type, View v, int position, Object object) {
        switch (type) {
            case "transfer":
                if (transferFragment != null) {
                    transferFragment.onItemClick(type, v, position, object);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void getSearch(Map map) {
        // Both "search" and "date1" must be present and non-null in the map, or toString throws.
        // This search always starts again at limit 0. The picked date stays for later searches.
        date = map.get("date1").toString();
        apiCallMaterialList(0, map.get("search").toString(), date);
        tvDate.setText(date);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cancels the search still waiting from the previous keystroke, so fast typing sends a
        // single request.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Queues a search one second after the latest edit. For example, typing three letters
        // within a second yields one request carrying all three. An emptied box reloads with an
        // empty search.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (editable.toString().length() > 0) {
                    apiCallMaterialList(page, edSearch.getText().toString(), date);
                } else {
                    apiCallMaterialList(page, "", date);
                }
                Log.d(TAG, "runrun: " + editable.toString());
            }
        };
        handler.postDelayed(runnable, 1000);
    }
}
