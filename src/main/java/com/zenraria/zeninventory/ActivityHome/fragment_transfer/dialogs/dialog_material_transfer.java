/*
 * Collects one transfer line for a stock record. It shows the source item's name, code and total
 * stock, starts the target material as the source material, and opens dialog_material_list_two to
 * pick a target material or location; the picker reports back through onItemClick with "mat" or
 * "loc". The date fields appear only when their stored settings say so, and the batch field
 * follows the picked location's batch setting. On Add the input is checked in a fixed order, then
 * packed into a model_list_items, handed to the fragment as "itemTransfer", and the dialog closes.
 */
package com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.TransferFragment;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.interfaces.on_item_click;
import com.zenraria.zeninventory.retrofit_responses.model_inventory;
import com.zenraria.zeninventory.retrofit_responses.model_list_items;
import com.zenraria.zeninventory.retrofit_responses.model_loc;
import com.zenraria.zeninventory.retrofit_responses.model_loc_batch;
import com.zenraria.zeninventory.retrofit_responses.model_mat;
import com.zenraria.zeninventory.util.utils;

import java.util.Calendar;

/**
 * Holds one source stock record (modelLocBatch, modelInventory) and the user's target picks
 * (selectedMat, selectedLoc) between onCreate, the picker callbacks and the Add check.
 */
public class dialog_material_transfer extends Dialog implements View.OnClickListener, on_item_click {
    private static final String TAG = "dialog_material_tran";

    Button btnCancel, btnAdd;
    EditText edMat, edQty, edLocation, edBatch, edMaterialSection,edManufactureDate,edExpiryDate;
    utils u = new utils();

    TextInputLayout tilBatch,tilExDate,tilManuDate;

    Context c;
    TransferFragment transferFragment;
    model_loc_batch modelLocBatch = new model_loc_batch();
    /**
     * selectedMat is replaced in onCreate by the source material and later by a "mat" pick;
     * selectedLoc stays an empty model until a "loc" pick replaces it.
     */
    model_mat selectedMat = new model_mat();
    model_loc selectedLoc = new model_loc();
    model_inventory modelInventory = new model_inventory();
    TextView tvMatName, tvMatnr, tvStock;

    /**
     * Last date set by either date picker, shared by both date fields.
     */
    String date = "";
    /**
     * modelLocBatch arrives as Object and is cast at once, so anything but a model_loc_batch fails
     * with a ClassCastException while the dialog is built.
     */
    public dialog_material_transfer(Context context, TransferFragment transferFragment, Object modelLocBatch, model_inventory modelInventory) {

        super(context);
        this.c = context;
        this.transferFragment = transferFragment;
        this.modelLocBatch = (model_loc_batch) modelLocBatch;
        this.modelInventory = modelInventory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android refuses
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_material_transfer);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Copying the current attributes first keeps the window's other settings and changes only
        // its size: full width, with the height fitted to the content.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        // With cancel disabled, back and outside touches do nothing; the dialog closes only
        // through Cancel or a successful Add.
        this.setCancelable(false);

        edMat = findViewById(R.id.edMat);
        edQty = findViewById(R.id.edQty);
        edLocation = findViewById(R.id.edLocation);
        edBatch = findViewById(R.id.edBatch);
        edMaterialSection = findViewById(R.id.edMaterialSection);
        edManufactureDate = findViewById(R.id.edManufactureDate);
        edExpiryDate = findViewById(R.id.edExpiryDate);
        btnCancel = findViewById(R.id.btnCancel);
        btnAdd = findViewById(R.id.btnAdd);

        tvMatName = findViewById(R.id.tvMatName);
        tvMatnr = findViewById(R.id.tvMatnr);
        tvStock = findViewById(R.id.tvStock);

        tilBatch = findViewById(R.id.tilBatch);
        tilManuDate = findViewById(R.id.tilManuDate);
        tilExDate = findViewById(R.id.tilExDate);


        btnCancel.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // The material and location fields act as buttons that open the pickers; their text is set
        // by code from the source item and the picks.
        edMat.setOnClickListener(this);
        edLocation.setOnClickListener(this);
        edExpiryDate.setOnClickListener(this);
        edManufactureDate.setOnClickListener(this);

        tvMatName.setText(modelInventory.getMname());
        tvMatnr.setText(modelInventory.getMatnr_code());
        tvStock.setText("Total Stock - " + modelLocBatch.getTotal_qty());

        // Each date field shows only when its stored setting is exactly "true"; an unset setting
        // reads as "" and hides it.
        if (u.getString("PUREXPBAT","").equals("true")) {
            tilExDate.setVisibility(View.VISIBLE);
        } else {
            tilExDate.setVisibility(View.GONE);
        }

        if (u.getString("MANUFACTURDATE","").equals("true")) {
            tilManuDate.setVisibility(View.VISIBLE);
        } else {
            tilManuDate.setVisibility(View.GONE);
        }

        // The target material starts as the source material, so Add works without a material pick
        // and then goes through the same-material checks below.
        selectedMat.setMatnr(modelInventory.getMatnr_code());
        selectedMat.setMdesc(modelInventory.getMname());
        selectedMat.setBunit(modelInventory.getBunit());
        edMat.setText(selectedMat.getMdesc() + "  [" + selectedMat.getMatnr() + "]");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edExpiryDate:{
                getDate(edExpiryDate);
                break;
            }
            case R.id.edManufactureDate:{
                getDate(edManufactureDate);
                break;
            }
            case R.id.edMat:
                // Both pickers get this dialog as callback, the source record and the source unit;
                // the mode string comes back as the action in onItemClick.
                new dialog_material_list_two(c, this, "mat",modelLocBatch,modelInventory.getBunit()).show();
                break;
            case R.id.edLocation:
                new dialog_material_list_two(c, this, "loc",modelLocBatch,modelInventory.getBunit()).show();
                break;
            case R.id.btnCancel:
                this.dismiss();
                break;
            case R.id.btnAdd:
                    // Checks run in order, and the first failure shows its message and stops Add.
                    if (TextUtils.isEmpty(edMat.getText().toString())) {
                    Toast.makeText(c, "Select Materials", Toast.LENGTH_SHORT).show();
                    return;
                }
                 else if (TextUtils.isEmpty(edQty.getText().toString())) {
                    Toast.makeText(c, "Enter Quantity", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(edLocation.getText().toString())) {
                    Toast.makeText(c, "Select Location", Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedLoc.getBatch_stngs().equals("Y") && TextUtils.isEmpty(edBatch.getText().toString())) {
                    Toast.makeText(c, "Enter Batch", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Both sides are parsed as floats; an entry that is no number, such as ".", asks
                // for the quantity again. An entry equal to the stock passes, for example 10
                // against a stock of "10".
                float qty;
                try {
                    qty = Float.parseFloat(edQty.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(c, "Enter Quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, 12.5 against a stock of "10" stops here, with the error also set on
                // the quantity field.
                if (qty > Float.parseFloat(modelLocBatch.getTotal_qty())) {
                    edQty.setError("Quantity cannot be greater than stock");
                    Toast.makeText(c, "Quantity cannot be greater than stock", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Same-location guards apply only when the target material equals the source. With
                // setting "Y", a move from location L1 batch B1 to L1 batch B1 is refused, while
                // L1 batch B2 passes; with "N", any move within L1 is refused; other settings skip
                // the check.
                if (modelInventory.getMatnr_code().equals(selectedMat.getMatnr())) {
                    if (selectedLoc.getBatch_stngs().equals("Y")) {
                        if (modelLocBatch.getLocation().equals(selectedLoc.getLgort()) && modelLocBatch.getBatch().equals(edBatch.getText().toString())) {
                            Toast.makeText(c, "You cannot transfer material/location/batch to same material/location/batch.\nPlease Change LOCATION or MATERIAL", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if(selectedLoc.getBatch_stngs().equals("N")){
                        if (modelLocBatch.getLocation().equals(selectedLoc.getLgort())) {
                            Toast.makeText(c, "You cannot transfer material/location to same material location.\nPlease Change Location or Mateial", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }


                // The item carries the source models, the picks and the raw field text: the
                // quantity goes as typed ("5.0" stays "5.0"), the transfer date goes empty, and
                // unpicked dates go as empty text.
                model_list_items modelList = new model_list_items();
                modelList.setModelInventory(modelInventory);
                modelList.setModelLocBatch(modelLocBatch);
                modelList.setModelLoc(selectedLoc);
                modelList.setModelMat(selectedMat);
                modelList.setTransferDate("");
                modelList.setQty(edQty.getText().toString());
                modelList.setExpiryDate(edExpiryDate.getText().toString());
                modelList.setManufactureDate(edManufactureDate.getText().toString());
                // A location without batches ("N") takes no batch, even one typed before.
                modelList.setBatch(selectedLoc.getBatch_stngs().equals("N") ? "" : edBatch.getText().toString());

                // Without a fragment the item is dropped, yet the dialog still closes.
                if (transferFragment != null) transferFragment.onItemClick("itemTransfer", null, 0, modelList);
                this.dismiss();


                break;
        }
    }

    /**
     * Callback from dialog_material_list_two: the action names which field was picked and
     * objectData is cast to its model; other actions do nothing.
     */
    @Override
    public void onItemClick(String action, View view, int position, Object objectData) {
        switch (action) {
            case "mat":
                selectedMat = (model_mat) objectData;

                edMat.setText(selectedMat.getMdesc() + "  [" + selectedMat.getMatnr() + "]");

                break;

            case "loc":
                selectedLoc = (model_loc) objectData;
                edLocation.setText(selectedLoc.getLgort_desc() + "  [" + selectedLoc.getLgort() + "]");
                // Only "N" hides the batch field; any other setting shows it.
                if (selectedLoc.getBatch_stngs().equals("N")) {
                    tilBatch.setVisibility(View.GONE);
                }else {
                    tilBatch.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Opens a date picker set to today and writes the choice into editText when the user confirms.
     * The return value is date as it stood when the picker opened, before any choice; onClick
     * ignores it.
     */
    private String getDate(EditText editText) {
        final Calendar calendar = Calendar.getInstance();
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mMonth = calendar.get(Calendar.MONTH);
        int mYear = calendar.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(c,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the + 1. No padding is added, so
                        // day 5 of picker month 2 gives "5-3-" followed by the year.
                        date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        editText.setText(date);


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

        return date;
    }
}
