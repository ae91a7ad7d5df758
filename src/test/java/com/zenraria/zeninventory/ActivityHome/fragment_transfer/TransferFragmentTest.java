/*
 * Robolectric tests that drive the transfer tab of Home against the local server that
 * AppTestSupport starts. Each test logs in, switches the bottom navigation to the transfer tab and
 * picks a material from the material list dialog. It then opens a transfer dialog from one of that
 * material's stock rows, fills in a target location, material, batch and quantity, and queues the
 * line. Saving the queue sends it to the server. The field root is set only by pickMaterial, and
 * transferDialog and queue read it, so pickMaterial must run first in every test. Results are
 * checked through toasts, dialog state, list rows and direct inventory queries made by stock.
 */
package com.zenraria.zeninventory.ActivityHome.fragment_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs.dialog_main_material_list;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs.dialog_material_list_two;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.dialogs.dialog_material_transfer;
import com.zenraria.zeninventory.AppTestSupport;
import com.zenraria.zeninventory.Home;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.model_inventory;
import com.zenraria.zeninventory.retrofit_responses.model_loc_batch;
import com.zenraria.zeninventory.util.ApiConfig;
import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class TransferFragmentTest extends AppTestSupport {

    /**
     * The transfer fragment's view; it stays null until pickMaterial has run.
     */
    private View root;

    /** Opens the transfer tab and picks the material in row materialRow of the material list. */
    private Dialog pickMaterial(int materialRow) throws Exception {
        Home home = loginHome();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_transfer);
        // Idling lets the tab switch's fragment transaction commit before the container is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        root = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        root.findViewById(R.id.tvMaterial).performClick();
        Dialog materials = latestDialog();
        assertTrue(materials instanceof dialog_main_material_list);
        // A negative row leaves the list open with nothing picked. Otherwise row first waits until
        // at least three materials have loaded.
        if (materialRow >= 0) row(materials.findViewById(R.id.rvList), 3, materialRow).performClick();
        return materials;
    }

    /** Opens the transfer dialog of the material's stock row. */
    private Dialog transferDialog(int stockRow) {
        // Waiting for stockRow + 1 rows ensures the requested row exists before its transfer
        // button is clicked.
        row(root.findViewById(R.id.rvList), stockRow + 1, stockRow).findViewById(R.id.btnTransfer).performClick();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof dialog_material_transfer);
        return dialog;
    }

    /**
     * Opens the list picker behind field, clicks a row once at least rows entries have loaded, and
     * checks that the picker closes on its own.
     */
    private static void pick(Dialog dialog, int field, int row, int rows) {
        dialog.findViewById(field).performClick();
        Dialog picker = latestDialog();
        assertTrue(picker instanceof dialog_material_list_two);
        row(picker.findViewById(R.id.rvList), rows, row).performClick();
        assertFalse(picker.isShowing());
    }

    /**
     * Sets batch and quantity and presses Add. Whether the dialog then closes depends on
     * validation, so callers assert the outcome themselves.
     */
    private static void fill(Dialog dialog, String batch, String qty) {
        ((TextView) dialog.findViewById(R.id.edBatch)).setText(batch);
        ((TextView) dialog.findViewById(R.id.edQty)).setText(qty);
        dialog.findViewById(R.id.btnAdd).performClick();
    }

    private RecyclerView queue() {
        return root.findViewById(R.id.rvItems);
    }

    /**
     * Reads stock through the inventory API, outside the UI. A far-future date counts every
     * movement, and only the first material that the search returns is examined.
     */
    private String stock(String matnr, String loc, String batch) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("api_key", pref("Apikey"));
        params.put("date", "31-12-2099");
        params.put("matnr_search", matnr);
        model_inventory material = RetrofitInstance.getRetrofitClient().create(ApiConfig.class)
                .apiCallInventory(params).execute().body().getListModelInventories().get(0);
        for (model_loc_batch row : material.getListLocBatches()) {
            if (row.getLocation().equals(loc) && row.getBatch().equals(batch)) return row.getTotal_qty();
        }
        // A missing location/batch row gives "none", so the assertion fails with a readable value
        // instead of throwing.
        return "none";
    }

    @Test
    public void queuedLineIsSavedAsATransferDocument() throws Exception {
        pickMaterial(0);
        assertEquals("Steel Bolt  [M100]", text(root, R.id.tvMaterial));
        RecyclerView stockRows = root.findViewById(R.id.rvList);
        // M100 has two stock rows, and row 0 is WH01/B1 holding 100.
        assertEquals(2, stockRows.getAdapter().getItemCount());

        Dialog dialog = transferDialog(0);
        assertEquals("Total Stock - 100", text(dialog.getWindow().getDecorView(), R.id.tvStock));
        // Row 2 of the three locations is WH03 ("Yard").
        pick(dialog, R.id.edLocation, 2, 3);
        assertEquals("Yard  [WH03]", text(dialog.getWindow().getDecorView(), R.id.edLocation));
        dialog.findViewById(R.id.edExpiryDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months are zero-based, so 0 is January. The field shows day-month-year
        // without padding, as in "5-1-2027".
        picker.updateDate(2027, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date set by the positive button reach the expiry field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5-1-2027", text(dialog.getWindow().getDecorView(), R.id.edExpiryDate));
        fill(dialog, "B9", "30");
        // A valid line closes the dialog and appears as the single queued line.
        assertFalse(dialog.isShowing());
        View line = row(queue(), 1, 0);
        assertEquals("WH01", text(line, R.id.tvLoc1));
        assertEquals("WH03", text(line, R.id.tvLoc2));
        assertEquals("5-1-2027", text(line, R.id.tvExpiryDate));

        root.findViewById(R.id.btnSave).performClick();
        // A successful save empties the queue, and waitFor fails after ten seconds if it never
        // does.
        waitFor(() -> queue().getAdapter().getItemCount() == 0);
        // This is the first save, so the document number is 4900000001; the year comes from
        // utils.getCurrentYear.
        assertEquals("Transfer document 4900000001/" + utils.getCurrentYear() + " saved", ShadowToast.getTextOfLatestToast());
        // 100 − 30 leaves 70 at WH01/B1, and the 30 arrive at WH03 under the new batch B9.
        assertEquals("70", stock("M100", "WH01", "B1"));
        assertEquals("30", stock("M100", "WH03", "B9"));
    }

    @Test
    public void materialListSearchesByTextAndByDate() throws Exception {
        Dialog materials = pickMaterial(-1);
        RecyclerView list = materials.findViewById(R.id.rvList);
        // This only waits until the three materials have loaded, so that the search below starts
        // from a full list.
        row(list, 3, 0);
        ((TextView) materials.findViewById(R.id.edSearch)).setText("wire");
        materials.findViewById(R.id.ivSearch).performClick();
        // "wire" matches one material, so the list narrows to it.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        materials.findViewById(R.id.tvDate).performClick();
        Dialog dates = latestDialog();
        ((TextView) dates.findViewById(R.id.edDate1)).setText("1-1-2020");
        dates.findViewById(R.id.btnSearch).performClick();
        assertEquals("1-1-2020", text(materials.getWindow().getDecorView(), R.id.tvDate));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // As of 1-1-2020 the material shows zero stock, formatted "0.0".
        assertEquals("0.0", text(row(list, 3, 0), R.id.tvQty));
        // the search icon keeps the picked date
        materials.findViewById(R.id.ivSearch).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("0.0", text(row(list, 1, 0), R.id.tvQty));
    }

    @Test
    public void transferDialogRefusesTooMuchAndTheSamePlace() throws Exception {
        pickMaterial(0);
        Dialog dialog = transferDialog(0);
        // Pressing Add with nothing entered gives a toast, not a field error.
        dialog.findViewById(R.id.btnAdd).performClick();
        assertEquals("Enter Quantity", ShadowToast.getTextOfLatestToast());

        // Location row 0 with batch B1 is the same place as stock row 0, which makes it the source
        // itself.
        pick(dialog, R.id.edLocation, 0, 3);
        // 101 is above the row's 100, so the quantity field shows an error.
        fill(dialog, "B1", "101");
        assertEquals("Quantity cannot be greater than stock", ((TextView) dialog.findViewById(R.id.edQty)).getError().toString());
        // A lone "." gives no number and is treated like an empty quantity.
        fill(dialog, "B1", ".");
        assertEquals("Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A valid quantity to the source's own location and batch is refused by toast, and the
        // dialog stays open for correction.
        fill(dialog, "B1", "10");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You cannot transfer material/location/batch"));
        assertTrue(dialog.isShowing());

        // another material may go to the same location and batch
        pick(dialog, R.id.edMat, 1, 3);
        assertEquals("Copper Wire  [M200]", text(dialog.getWindow().getDecorView(), R.id.edMat));
        fill(dialog, "B1", "10");
        assertFalse(dialog.isShowing());
        // The queued line shows the target material, M200.
        assertEquals("M200", text(row(queue(), 1, 0), R.id.tvMatnr2));
    }

    @Test
    public void locationPickerFiltersItsListLocally() throws Exception {
        pickMaterial(0);
        Dialog dialog = transferDialog(1);
        dialog.findViewById(R.id.edLocation).performClick();
        Dialog picker = latestDialog();
        RecyclerView list = picker.findViewById(R.id.rvList);
        // This waits for the three locations, so the filter below starts from the full list.
        row(list, 3, 0);
        ((TextView) picker.findViewById(R.id.edSearch)).setText("yard");
        // Advancing the main looper clock by a second runs filtering that is posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());
        // the search icon leaves the location list in place
        picker.findViewById(R.id.ivSearch).performClick();
        // The real sleep gives any off-thread work time before the looper is idled, so the check
        // that follows sees the settled list.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The filtered list still holds only WH03, and clicking it picks that location.
        assertEquals("WH03", text(row(list, 1, 0), R.id.tv2));
        row(list, 1, 0).performClick();
        // a location without batches hides the batch field
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tilBatch).getVisibility());
        pick(dialog, R.id.edLocation, 1, 3);
        assertEquals(View.GONE, dialog.findViewById(R.id.tilBatch).getVisibility());
    }

    @Test
    public void refusedSaveKeepsTheQueueAndLongPressRemovesALine() throws Exception {
        pickMaterial(0);
        // two lines of 30 from the 40 held at the shop floor
        for (int i = 0; i < 2; i++) {
            Dialog dialog = transferDialog(1);
            pick(dialog, R.id.edLocation, 2, 3);
            fill(dialog, "B" + i, "30");
        }
        // This waits until both lines are queued before saving.
        row(queue(), 2, 1);
        root.findViewById(R.id.btnSave).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The second line is measured against 40 less the first line's 30, which leaves 10. The
        // whole save is refused, so neither line is saved.
        assertEquals("Quantity 30 is above the stock 10 of M100@WH02@", ShadowToast.getTextOfLatestToast());
        assertEquals(2, queue().getAdapter().getItemCount());
        // Stock at WH02 with the empty batch is unchanged by the refused save.
        assertEquals("40", stock("M100", "WH02", ""));

        // Long-pressing the second queued line and confirming removes only that line.
        row(queue(), 2, 1).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, queue().getAdapter().getItemCount());
    }
}
