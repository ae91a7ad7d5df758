/*
 * Shows stock fetched from the inventory endpoint, either one row per material or one row per
 * location and batch, as chosen by a checkbox whose state is saved through utils. Start-up,
 * pull-to-refresh, the search icon, debounced typing and the date-search dialog all fetch through
 * apiCallFetchInventory. Its callback refills two shared lists in place and refreshes whichever
 * adapter is attached. Tapping a row opens dialog_batches or dialog_TransactionHistory and passes
 * the date shown in tvDate, so follow-up queries use the same cut-off as the list on screen.
 */
package com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.dialogs.dialog_search_dates;
import com.zenraria.zeninventory.interfaces.get_search;
import com.zenraria.zeninventory.interfaces.on_item_click;
import com.zenraria.zeninventory.retrofit_responses.ResponseInventory;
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

/**
 * The fragment implements each listener itself, so the callbacks below are wired to views in
 * onCreateView and to the adapters and dialogs that receive this as their click or search target.
 */
public class InventoryListFragment extends Fragment implements TextWatcher,
        on_item_click, View.OnClickListener, get_search, SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "InventoryListFragment";

    private InventoryListViewModel inventoryListViewModel;
    utils u = new utils();
    RecyclerView rvList;

    /**
     * Passed as "limit" on start-up and refresh. Nothing changes it, so it stays 0.
     */
    int page = 0;

    boolean isLoading = false;
    ProgressBar pbBar;
    AdapterInventory adapterInventory;
    /**
     * Holds the items from the last successful fetch whose total stock parses above zero; it is
     * cleared and refilled in place on each reply, so the same list object stays handed to
     * adapters.
     */
    private ArrayList<model_inventory> listInventory = new ArrayList<>();
    /**
     * Holds one row per positive-quantity location/batch of the items in listInventory and is
     * rebuilt with it on each reply; it is shown while the detailed-view checkbox is ticked.
     */
    private ArrayList<model_loc_batch> listDetailedView = new ArrayList<>();
    EditText edSearch;
    ImageView tvSearch;
    SwipeRefreshLayout swipe;
    TextView tvDate;
    CheckBox cbDetailedView;

    boolean isSearch = false;
    /**
     * handler and runnable form the typing delay: runnable keeps the most recent pending search so
     * that onTextChanged can cancel it before it runs.
     */
    final Handler handler = new Handler();

    Runnable runnable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        inventoryListViewModel = ViewModelProviders.of(this).get(InventoryListViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        //setup
        setHasOptionsMenu(true);

        //UIVIEWS
        {
            rvList = root.findViewById(R.id.rvList);
            pbBar = root.findViewById(R.id.pbBar);
            edSearch = root.findViewById(R.id.edSearch);
            tvSearch = root.findViewById(R.id.tvSearch);
            swipe = root.findViewById(R.id.swipe);
            tvDate = root.findViewById(R.id.tvDate);
            cbDetailedView = root.findViewById(R.id.cbDetailedView);

            edSearch.addTextChangedListener(this);
            tvSearch.setOnClickListener(this);
            swipe.setOnRefreshListener(this);
            // The checkbox listener is attached before the saved flag is restored below, so
            // restoring true fires onCheckedChanged and swaps in the detailed list; CompoundButton
            // calls the listener only when the checked state actually changes.
            cbDetailedView.setOnCheckedChangeListener(this);
        }

        //work
        {

            rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The screen starts on the per-material list; onCheckedChanged replaces this adapter
            // whenever the view mode changes.
            adapterInventory = new AdapterInventory(getActivity(), this, listInventory);
            rvList.setAdapter(adapterInventory);
            adapterInventory.notifyDataSetChanged();
            // Reads back the flag written by onCheckedChanged; any value other than "true",
            // including an unset one, leaves the box unchecked.
            if (u.getString("detailed_view", "").equals("true")) {
                cbDetailedView.setChecked(true);
            } else if (u.getString("detailed_view", "").equals("false")) {
                cbDetailedView.setChecked(false);
            } else if (u.getString("detailed_view", "").equals("")) {
                cbDetailedView.setChecked(false);
            }

            // The default cut-off is 31 March of the year after getCurrentYear, in dd-MM-yyyy
            // form: a current year Y sends "31-03-" followed by Y+1.
            int nxt = Integer.parseInt(u.getCurrentYear()) + 1;
            apiCallFetchInventory(page, "", "31-03-" + nxt);
        }

        return root;
    }

    /**
     * Sends one inventory request with limit ll, the material search text and the cut-off date,
     * then handles the reply asynchronously. The surrounding try covers only building and
     * enqueueing the call, not the callback code. Unless the fragment has lost its activity, both
     * the reply and failure paths end by hiding the progress bar and stopping the swipe indicator.
     */
    private void apiCallFetchInventory(int ll, String searchtext, String date) {
        try {
            pbBar.setVisibility(View.VISIBLE);

            Map<String, Object> params = new HashMap<>();
            // Credentials are read through utils under "Apikey" and "uname" on every call.
            params.put("api_key", u.getString("Apikey", ""));
            params.put("uname", u.getString("uname", ""));
            params.put("date", date);
            params.put("matnr_search", searchtext);
            params.put("limit", ll);

            Call<ResponseInventory> call = RetrofitInstance
                    .getRetrofitClient()
                    .create(ApiConfig.class)
                    .apiCallInventory(params);
            call.enqueue(new Callback<ResponseInventory>() {
                @Override
                public void onResponse(Call<ResponseInventory> call, Response<ResponseInventory> response) {
                    // A reply that arrives after the screen is left has nothing to show on.
                    if (getActivity() == null) return;
                    u.printLog(TAG, call, response);

                    // Only HTTP 200 is handled as a reply; any other code shows the generic toast
                    // and leaves both lists as they were.
                    if (response.code() == 200) {
                        // The body's status must equal "true"; otherwise the status string itself
                        // is shown as the toast and the lists keep their previous contents.
                        if (response.body().getStatus().equals("true")) {
                            {
                                // Both lists are emptied before refilling, so a successful reply
                                // with no items leaves an empty screen rather than stale rows.
                                listInventory.clear();
                                listDetailedView.clear();

                                {
                                    if (response.body().getListModelInventories() != null) {
                                        if (response.body().getListModelInventories().size() > 0) {

                                            for (int pp = 0; pp < response.body().getListModelInventories().size(); pp++) {
                                                // Keeps only items whose total stock parses above
                                                // zero: "3.5" is kept, while "0" and "-1" are
                                                // dropped. A value that Float.parseFloat cannot read
                                                // throws inside this callback.
                                                if (Float.parseFloat(
                                                        response.body().getListModelInventories().
                                                                get(pp).getTotal_stock_qty()) > 0) {

                                                    listInventory.add(response.body().getListModelInventories().get(pp));

                                                }
                                            }
                                        }
                                    }

                                    if (listInventory != null) {

                                        if (listInventory.size() > 0) {
                                            // Flattens each kept item's location/batch entries
                                            // into listDetailedView and copies the parent's name
                                            // and base unit onto each row; an item with batches of
                                            // "5" and "0" contributes one row.
                                            for (int m = 0; m < listInventory.size(); m++) {
                                                for (int d = 0; d < listInventory.get(m).getListLocBatches().size(); d++) {

                                                    if (Float.parseFloat(listInventory.
                                                            get(m).getListLocBatches().get(d).getTotal_qty()) > 0) {

                                                        model_loc_batch modelLocBatch = new model_loc_batch();
                                                        modelLocBatch.setMatnrName(listInventory.get(m).getMname());
                                                        modelLocBatch.setBunit(listInventory.get(m).getBunit());
                                                        modelLocBatch.setMatnr(listInventory.get(m).getListLocBatches().get(d).getMatnr());
                                                        modelLocBatch.setBatch(listInventory.get(m).getListLocBatches().get(d).getBatch());
                                                        modelLocBatch.setLocation(listInventory.get(m).getListLocBatches().get(d).getLocation());
                                                        modelLocBatch.setTotal_qty(listInventory.get(m).getListLocBatches().get(d).getTotal_qty());
                                                        modelLocBatch.setTotal_value(listInventory.get(m).getListLocBatches().get(d).getTotal_value());


                                                        listDetailedView.add(modelLocBatch);
                                                    }

                                                }
                                            }
                                        } else {
                                            Log.d(TAG, "getListForDetailedView: List is empty");
                                        }
                                    }

                                    // Refreshes whichever adapter is attached now, per-material or
                                    // detailed, because the checkbox may have swapped it.
                                    adapterInventory.notifyDataSetChanged();
                                    // tvDate records the cut-off of the data on screen; row clicks
                                    // pass this text on to the dialogs.
                                    tvDate.setText(date);

                                    // Re-applies the saved view mode. setChecked fires
                                    // onCheckedChanged only on a real change, which then builds a
                                    // new adapter over the refilled list.
                                    if (u.getString("detailed_view", "").equals("true")) {
                                        cbDetailedView.setChecked(true);
                                    } else if (u.getString("detailed_view", "").equals("false")) {
                                        cbDetailedView.setChecked(false);
                                    } else if (u.getString("detailed_view", "").equals("")) {
                                        cbDetailedView.setChecked(false);
                                    }


                                }
                            }

                        } else {
                            Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                    }

                    pbBar.setVisibility(View.INVISIBLE);
                    swipe.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResponseInventory> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onFailure: " + t.getMessage());

                    pbBar.setVisibility(View.INVISIBLE);
                    swipe.setRefreshing(false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cancels the pending search on every keystroke, so only the last edit within the delay
        // reaches the server.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // A new runnable is posted after each change. Together with the cancel in onTextChanged,
        // typing a, b, c within a second sends one request for "abc" one second after the last
        // key. Both branches use limit 0 and the default cut-off.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (editable.toString().length() > 0) {
                    int nxt = Integer.parseInt(u.getCurrentYear()) + 1;
                    apiCallFetchInventory(0, editable.toString(), "31-03-" + nxt);
                } else {
                    int nxt = Integer.parseInt(u.getCurrentYear()) + 1;
                    apiCallFetchInventory(0, "", "31-03-" + nxt);
                }
                Log.d(TAG, "runrun: " + editable.toString());
            }

        };

        handler.postDelayed(runnable, 1000);
    }


    @Override
    public void onItemClick(String request, View view, int pos, Object object) {
        switch (request) {
            case "inventory":
                // Passes the date of the data currently shown, so the batch dialog and its history
                // lookups match the list.
                new dialog_batches(getActivity(), this, (model_inventory) object, tvDate.getText().toString()).show();
                break;
            case "detailedView":
                model_loc_batch modelLocBatch = (model_loc_batch) object;
                // Detailed rows carry the material name and code themselves, so the history dialog
                // is given this fragment, which selects that path.
                new dialog_TransactionHistory(getActivity(), this, modelLocBatch, tvDate.getText().toString()).show();
                break;
            case "search":
                break;
        }
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                int nxt = Integer.parseInt(u.getCurrentYear()) + 1;
                // Runs a manual search with the box's text, limit 0 and the default cut-off,
                // without waiting for the typing delay.
                apiCallFetchInventory(0, edSearch.getText().toString(), "31-03-" + nxt);
                break;
        }
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menuitemSearch) {
            // The dialog reports its choice back through getSearch.
            new dialog_search_dates(getActivity(), this).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getSearch(Map params) {
        // The dialog's map must hold "search" and "date1". date1 becomes the cut-off shown in
        // tvDate, and dialog_TransactionHistory later splits it on "-" as day-month-year.
        apiCallFetchInventory(0, params.get("search").toString(), params.get("date1").toString());
    }

    @Override
    public void onRefresh() {
        // A refresh ignores any text left in edSearch and reloads with an empty search and the
        // default cut-off.
        int nxt = Integer.parseInt(u.getCurrentYear()) + 1;
        apiCallFetchInventory(page, "", "31-03-" + nxt);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Persists the mode so that the next onCreateView and each fetch restore it, then attaches
        // a new adapter over the chosen list; both lists are kept filled, so switching needs no
        // request.
        if (compoundButton.getId() == R.id.cbDetailedView) {
            if (b) {
                u.setString("detailed_view", "true");
                adapterInventory = new AdapterInventory(getActivity(), this, listDetailedView);
                rvList.setAdapter(adapterInventory);
                adapterInventory.notifyDataSetChanged();
            } else {
                u.setString("detailed_view", "false");
                adapterInventory = new AdapterInventory(getActivity(), this, listInventory);
                rvList.setAdapter(adapterInventory);
                adapterInventory.notifyDataSetChanged();
            }
        }
    }
}
