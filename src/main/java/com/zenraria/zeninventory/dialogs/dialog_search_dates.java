/*
 * A full-width dialog without a title that collects either one date plus search text, or a from/to
 * date pair, and hands them as a string map to whoever opened it. Each constructor stores exactly
 * one caller: an InventoryListFragment, a dialog_main_material_list or a DocumentListFragment.
 * onCreate uses that caller to hide unused fields and relabel the rest. Tapping a date field opens
 * a DatePickerDialog set to today and writes the picked date into that field. Search validates the
 * visible dates, calls the caller's getSearch, and dismisses the dialog.
 */
package com.zenraria.zeninventory.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list.InventoryListFragment;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs.dialog_main_material_list;
import com.zenraria.zeninventory.ActivityHome.notifications.DocumentListFragment;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.util.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class dialog_search_dates extends Dialog implements View.OnClickListener {
    private static final String TAG = "dialog_search_dates";
    utils u = new utils();
    EditText edDate1, edDate2, edSearch;
    Button btnCancel, btnSearch;
    TextInputLayout tilSearch, tilDate1, tilDate2;
    /**
     * Last picked date text. Both date fields share it, and each onDateSet overwrites it.
     */
    String date = "";
    /**
     * Context used for the toasts and as the DatePickerDialog parent.
     */
    Context c;
    InventoryListFragment inventoryListFragment;
    dialog_main_material_list dialogMainMaterialList;
    DocumentListFragment documentListFragment;

    /**
     * Used from the material list dialog; it gets the same single-date layout as the inventory
     * list.
     */
    public dialog_search_dates(Context context, dialog_main_material_list dialogMainMaterialList){
        super(context);
        c = context;
        this.dialogMainMaterialList = dialogMainMaterialList;
    }

    public dialog_search_dates(FragmentActivity context, InventoryListFragment inventoryListFragment) {
        super(context);
        c = context;
        this.inventoryListFragment = inventoryListFragment;
    }
    public dialog_search_dates(FragmentActivity context, DocumentListFragment documentListFragment) {
        super(context);
        c = context;
        this.documentListFragment = documentListFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content; Android throws if
        // the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_search_dates);
        Window window = this.getWindow();
        // Copies the current window attributes first, so that only width and height change and the
        // dialog spans the screen width.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        edDate1 = findViewById(R.id.edDate1);
        edDate2 = findViewById(R.id.edDate2);
        edSearch = findViewById(R.id.edSearch);
        btnCancel = findViewById(R.id.btnCancel);
        btnSearch = findViewById(R.id.btnSearch);
        tilSearch = findViewById(R.id.tilSearch);
        tilDate1 = findViewById(R.id.tilDate1);
        tilDate2 = findViewById(R.id.tilDate2);

        edDate1.setOnClickListener(this);
        edDate2.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        // Single-date mode: the second date field is hidden and search text is offered.
        if (inventoryListFragment != null || dialogMainMaterialList!=null) {
            tilDate2.setVisibility(View.GONE);
            tilDate1.setHint("Select Date");
            tilSearch.setHint("Search");
        }

        // Range mode: the search input is hidden and both date fields are labelled as from and to.
        if (documentListFragment != null){
            edSearch.setVisibility(View.GONE);
            tilDate1.setHint("Select From Date");
            tilDate2.setHint("Select To Date");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edDate1:
                getDate(edDate1);
                break;

            case R.id.edDate2:
                getDate(edDate2);
                break;

            case R.id.btnCancel:
                dismiss();
                break;

            case R.id.btnSearch:
                // The callers are tested with separate ifs rather than if/else, but each
                // constructor sets only one reference, so only one block runs.
                if (inventoryListFragment != null|| dialogMainMaterialList!=null) {
                    if (TextUtils.isEmpty(edDate1.getText().toString())) {
                        Toast.makeText(c, "Select Date", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Map<String, String> map = new HashMap<>();
                    // Search text may be empty; only date1 is required. The map sent has the keys
                    // "search" and "date1".
                    map.put("search", edSearch.getText().toString());
                    map.put("date1", edDate1.getText().toString());

                    if (inventoryListFragment != null) {
                        inventoryListFragment.getSearch(map);
                    }
                    if(dialogMainMaterialList!=null){
                        dialogMainMaterialList.getSearch(map);
                    }
                    dismiss();
                }

                if(documentListFragment != null){
                    // "From" is checked before "to", and only the first missing one is reported.
                    // The map sent has the keys "date1" and "date2".
                    if (TextUtils.isEmpty(edDate1.getText().toString())) {
                        Toast.makeText(c, "Select From Date", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else if (TextUtils.isEmpty(edDate2.getText().toString())) {
                        Toast.makeText(c, "Select To Date", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("date1", edDate1.getText().toString());
                    map.put("date2", edDate2.getText().toString());

                    documentListFragment.getSearch(map);
                    dismiss();
                }

                break;
        }
    }

    /**
     * Opens a picker set to today's day, month and year. The selection reaches the field only
     * later, through onDateSet.
     */
    private String getDate(final EditText editText) {
        final Calendar calendar = Calendar.getInstance();
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mMonth = calendar.get(Calendar.MONTH);
        int mYear = calendar.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(c,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // shown as day-month-year
                        date = String.valueOf(dayOfMonth) + "-" + String.valueOf((monthOfYear + 1)) + "-" + String.valueOf(year);
                        editText.setText(date);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
        return date;
    }

}
