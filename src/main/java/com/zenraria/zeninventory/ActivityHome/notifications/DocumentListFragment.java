/*
 * Shows the user's documents in a list that can be filtered by a date range, and deletes one after
 * a long press and a confirmation. onCreateView builds the list on listDocs and loads it with
 * empty dates. A pull to refresh loads it the same way, and the search dialog loads it with its
 * two dates through getSearch. A confirmed delete sends that record as a one-item JSON array and,
 * if the server accepts, reloads the unfiltered list. Each reply checks that the fragment is still
 * attached before it touches views.
 */
package com.zenraria.zeninventory.ActivityHome.notifications;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.dialogs.dialog_search_dates;
import com.zenraria.zeninventory.interfaces.get_search;
import com.zenraria.zeninventory.interfaces.on_item_click;
import com.zenraria.zeninventory.retrofit_responses.ResponseDocs;
import com.zenraria.zeninventory.retrofit_responses.delete_arr;
import com.zenraria.zeninventory.retrofit_responses.model_docs;
import com.zenraria.zeninventory.util.ApiConfig;
import com.zenraria.zeninventory.util.ResponseDeleteDocs;
import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The interfaces tie in the adapter's long press, the date search dialog and the swipe refresh.
 */
public class DocumentListFragment extends Fragment  implements on_item_click, get_search, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "DocumentListFragment";
    
    private NotificationsViewModel notificationsViewModel;
    utils u = new utils();
    AdapterDocList adapterDocList;
    RecyclerView rvList;
    ProgressBar pbBar;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<model_docs> listDocs = new ArrayList<>();
    SwipeRefreshLayout swipe;
    /**
     * Built once here and shown only while a delete request runs.
     */
    ProgressDialog progressDialog;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_document_list, container, false);
        // Without this call onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
        rvList = root.findViewById(R.id.rvList);
        pbBar = root.findViewById(R.id.pbBar);
        swipe = root.findViewById(R.id.swipe);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("deleting document...");
        progressDialog.setCancelable(false);

        swipe.setOnRefreshListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterDocList = new AdapterDocList(getActivity(), this, listDocs);
        rvList.setAdapter(adapterDocList);
        adapterDocList.notifyDataSetChanged();

        Log.d(TAG, "onCreateView: ");
        apiCallFetchDocumentList("","");
        return root;
    }

    /**
     * Sends the two dates with the key, user and year; callers pass empty strings for an
     * unfiltered load. An accepted reply replaces the whole list, while any other outcome leaves
     * it as it was and shows a message.
     */
    private void apiCallFetchDocumentList(String from, String to) {
        pbBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // Key and user name come from utils with "" as the default.
        map.put("api_key", u.getString("Apikey", ""));
        map.put("from_date", from);
        map.put("to_date", to);
        // The year is the current fiscal year, whatever the dates are.
        map.put("year", u.getCurrentYear());
        map.put("uname", u.getString("uname", ""));
        Call<ResponseDocs> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallFetchDocList(map);
        call.enqueue(new Callback<ResponseDocs>() {
            @Override
            public void onResponse(Call<ResponseDocs> call, Response<ResponseDocs> response) {
                // A reply that arrives after the screen is left has nothing to show on.
                if (getActivity() == null) return;
                if (response.code() != 200) {
                    Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
                } else {
                    u.printLog(TAG, call, response);

                    // Status is the string "true", not a boolean; anything else shows the server's
                    // message and keeps the old rows.
                    if (response.body().getStatus().equals("true")) {
                        listDocs.clear();
                        listDocs.addAll(response.body().getListDocs());
                        adapterDocList.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Both loading indicators are cleared on every attached reply, whether or not it
                // was accepted.
                pbBar.setVisibility(View.GONE);
                swipe.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResponseDocs> call, Throwable t) {
                if (getActivity() == null) return;
                swipe.setRefreshing(false);
                pbBar.setVisibility(View.GONE);
                Log.d(TAG, "onFailure: " + t.getMessage());
                Toast.makeText(getActivity(), "Server not responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only "longclickdelete" is handled: it asks for confirmation and builds the delete request
     * only on Yes.
     */
    @Override
    public void onItemClick(final String action, final View view, int position, final Object objectData) {
        switch (action) {
            case "longclickdelete":
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to delete this document ?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record's mblnr, mjahr, matnr, loc, batch and qty go into one
                        // delete_arr, which Gson turns into a JSON array holding one object.
                        model_docs model = (model_docs) objectData;
                        ArrayList<delete_arr> list = new ArrayList<>();
                        delete_arr delete_arr = new delete_arr();
                        delete_arr.setMblnr(model.getMblnr());
                        delete_arr.setMjahr(model.getMjahr());
                        delete_arr.setMatnr(model.getMatnr());
                        delete_arr.setLoc(model.getLoc());
                        delete_arr.setBatch(model.getBatch());
                        delete_arr.setQty(model.getQty());
                        list.add(delete_arr);
                        Gson gson = new Gson();
                        String json = gson.toJson(list);
                        apiCallDeleteDocuments(json);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No just closes the prompt; nothing is sent.
                        dialog.cancel();
                    }
                });
                builder.show();

                break;
        }
    }

    /**
     * The progress dialog stays up until a reply or failure arrives; json is sent as the
     * delete_arr form field.
     */
    private void apiCallDeleteDocuments(String json) {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("api_key", u.getString("Apikey", ""));
        map.put("delete_arr", json);
        Call<ResponseDeleteDocs> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallDeleteDoc(map);
        call.enqueue(new Callback<ResponseDeleteDocs>() {
            @Override
            public void onResponse(Call<ResponseDeleteDocs> call, Response<ResponseDeleteDocs> response) {
                if (getActivity() == null) return;
                u.printLog(TAG, call, response);
                if (response.code() != 200) {
                    Toast.makeText(getActivity(), "Server Not Responding", Toast.LENGTH_LONG).show();
                } else {
                    if (response.body().getStatus().equals("true")) {
                        // A successful delete reloads with empty dates, so a date filter from a
                        // search is dropped.
                        apiCallFetchDocumentList("","");
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        // A refused delete shows getData rather than getMsg.
                        Toast.makeText(getActivity(), response.body().getData(), Toast.LENGTH_LONG).show();
                    }
                }
                // The isShowing guard keeps dismiss from running on a dialog that is already
                // closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseDeleteDocs> call, Throwable t) {
                if (getActivity() == null) return;
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Server Not Responding", Toast.LENGTH_LONG).show();
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuitemSearch:
                // The search dialog gets this fragment as its get_search callback, which lands in
                // getSearch.
                new dialog_search_dates(getActivity(),this).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getSearch(Map map) {
        // The map must hold "date1" and "date2"; a missing key gives null, and toString then
        // throws.
        apiCallFetchDocumentList(map.get("date1").toString(), map.get("date2").toString());
    }

    @Override
    public void onRefresh() {
        // A pull always reloads without dates, dropping any search filter.
        apiCallFetchDocumentList("","");
    }
}
