/*
 * Robolectric tests of the documents tab. Each test creates transfers directly through the API
 * with transfer, then opens the tab and checks the listed documents. The tests cover newest-first
 * order, the date-range search and refresh, deletion that reverses a move, deletion that is
 * refused, and a reply that is dropped after the tab is left. The fields home, root and list are
 * set by loginHome and openDocuments, so those calls must come first.
 */
package com.zenraria.zeninventory.ActivityHome.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.zenraria.zeninventory.AppTestSupport;
import com.zenraria.zeninventory.Home;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.retrofit_responses.model_item_arr;
import com.zenraria.zeninventory.util.ApiConfig;
import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DocumentListFragmentTest extends AppTestSupport {

    private Home home;
    private View root;
    private RecyclerView list;

    /** Saves a transfer of qty from one location/batch of M100 to another, as the transfer tab does. */
    private void transfer(String loc, String batch, String locTo, String batchTo, String qty) throws Exception {
        model_item_arr line = new model_item_arr();
        line.setMatnr_from("M100");
        line.setLoc_from(loc);
        line.setBatch_from(batch);
        line.setMatnr_to("M100");
        line.setLoc_to(locTo);
        line.setBatch_to(batchTo);
        line.setQty(qty);
        Map<String, String> params = new HashMap<>();
        params.put("api_key", pref("Apikey"));
        params.put("item_arr", new Gson().toJson(Collections.singletonList(line)));
        assertEquals("true", RetrofitInstance.getRetrofitClient().create(ApiConfig.class)
                .apiCallTransferMaterial(params).execute().body().getStatus());
    }

    /**
     * Switches tabs, idles so the fragment is attached, and waits until the list shows exactly
     * count documents.
     */
    private void openDocuments(int count) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_documents);
        shadowOf(Looper.getMainLooper()).idle();
        root = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        list = root.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /**
     * Long-presses row i once count rows are laid out, then confirms with the alert's positive
     * button.
     */
    private void deleteRow(int i, int count) {
        row(list, count, i).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsDocumentsAndSearchesBetweenTwoDates() throws Exception {
        home = loginHome();
        transfer("WH01", "B1", "WH03", "B9", "30");
        openDocuments(1);
        View doc = row(list, 1, 0);
        // The first saved document gets number 4900000001.
        assertEquals("4900000001", text(doc, R.id.tvDoc));
        assertEquals("WH01", text(doc, R.id.tvLoc1));
        // tvBatch2 shows the target batch, B9.
        assertEquals("B9", text(doc, R.id.tvBatch2));
        assertEquals("30", text(doc, R.id.tvQty));

        shadowOf(home).clickMenuItem(R.id.menuitemSearch);
        Dialog dates = latestDialog();
        // The date dialog of this tab hides the text search field.
        assertEquals(View.GONE, dates.findViewById(R.id.edSearch).getVisibility());
        ((TextView) dates.findViewById(R.id.edDate1)).setText("1-1-2020");
        dates.findViewById(R.id.btnSearch).performClick();
        // With only the From date set, the search is refused by a toast asking for the To date.
        assertEquals("Select To Date", ShadowToast.getTextOfLatestToast());
        ((TextView) dates.findViewById(R.id.edDate2)).setText("31-12-2020");
        dates.findViewById(R.id.btnSearch).performClick();
        // The 2020 range excludes today's document, so the list empties.
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        ((DocumentListFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deletingADocumentReversesItsMove() throws Exception {
        home = loginHome();
        transfer("WH01", "B1", "WH03", "B9", "30");
        transfer("WH01", "B1", "WH02", "", "5");
        openDocuments(2);
        // newest first
        assertEquals("4900000002", text(row(list, 2, 0), R.id.tvDoc));
        // a long press between a refresh and the next layout has no row to act on
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performLongClick();
        // No confirmation dialog appears, so nothing is deleted at this point.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Row 0 is the newest document, 4900000002, and deleting it leaves 4900000001.
        deleteRow(0, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Document deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("4900000001", text(row(list, 1, 0), R.id.tvDoc));
    }

    @Test
    public void deleteIsRefusedWhenTheTargetNoLongerHoldsTheQuantity() throws Exception {
        home = loginHome();
        transfer("WH01", "B1", "WH03", "B9", "30");
        // WH03/B9 gets 30 and then sends 20 on, so it holds 10.
        transfer("WH03", "B9", "WH02", "", "20");
        openDocuments(2);
        // Row 1 is the older document, 4900000001. Reversing it would need 30 back from WH03/B9,
        // which holds 10, so both documents stay.
        deleteRow(1, 2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cannot delete 4900000001"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusalThatArrivesAfterLeavingTheTabIsDropped() throws Exception {
        home = loginHome();
        openDocuments(0);
        // An unknown key makes the server refuse the refresh below.
        utils.setString("Apikey", "expired");
        ((DocumentListFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_transfer);
        home.getSupportFragmentManager().executePendingTransactions();
        // Waits until every network call has finished and its reply has been handed to the main
        // looper.
        waitForReplies();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
