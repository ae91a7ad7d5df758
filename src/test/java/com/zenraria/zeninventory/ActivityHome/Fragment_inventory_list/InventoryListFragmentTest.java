/*
 * Robolectric tests of the inventory tab that Home opens first. They cover the product list and
 * its fiscal-year date, typed search with a delay and the instant search icon, pull to refresh,
 * date search, the remembered detailed view, the batch and history dialogs, and a reply that
 * arrives after the tab is left. Two products are expected with stock and one without.
 */
package com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenraria.zeninventory.AppTestSupport;
import com.zenraria.zeninventory.Home;
import com.zenraria.zeninventory.R;
import com.zenraria.zeninventory.dialogs.dialog_search_dates;
import com.zenraria.zeninventory.util.utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class InventoryListFragmentTest extends AppTestSupport {

    private View root;
    private RecyclerView list;

    /**
     * Logs in, takes the inventory fragment's view from the container and waits until its list
     * shows both stocked products.
     */
    private Home open() throws Exception {
        Home home = loginHome();
        root = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        list = root.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return home;
    }

    @Test
    public void listsProductsWithStockAtTheEndOfTheFiscalYear() throws Exception {
        open();
        // The default date is the end of the fiscal year: for current year N the label reads
        // 31-03- followed by N + 1.
        assertEquals("31-03-" + (Integer.parseInt(utils.getCurrentYear()) + 1), text(root, R.id.tvDate));
        // Wall Paint holds no stock and stays out
        View bolt = row(list, 2, 0);
        assertEquals("Steel Bolt", text(bolt, R.id.tvMatName));
        // The summary quantity shows as a float string, "140.0", while batch rows later show "100"
        // as sent.
        assertEquals("140.0", text(bolt, R.id.tvQty));
        assertEquals("Copper Wire", text(row(list, 2, 1), R.id.tvMatName));
    }

    @Test
    public void searchBoxWaitsForTypingToPauseAndIconSearchesAtOnce() throws Exception {
        open();
        ((TextView) root.findViewById(R.id.edSearch)).setText("wire");
        // After 900 ms of simulated time no search has run, and the 300 ms real sleep gives a
        // wrongly started request time to answer; another 100 ms then triggers it. The delay is
        // therefore more than 900 ms and at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Copper Wire", text(row(list, 1, 0), R.id.tvMatName));

        ((TextView) root.findViewById(R.id.edSearch)).setText("m100");
        // The search icon runs the current text at once, with no delay; "m100" narrows the list to
        // Steel Bolt alone.
        root.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> "Steel Bolt".equals(text(row(list, 1, 0), R.id.tvMatName)));

        // pull to refresh fetches the whole list again
        InventoryListFragment fragment = (InventoryListFragment) ((Home) root.getContext()).getSupportFragmentManager().findFragmentById(R.id.container);
        // Called directly as a swipe would, and it must fetch both products again and stop the
        // refresh spinner.
        fragment.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.swipe)).isRefreshing());
    }

    @Test
    public void dateSearchNeedsADateAndShowsStockAsOfIt() throws Exception {
        Home home = open();
        shadowOf(home).clickMenuItem(R.id.menuitemSearch);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof dialog_search_dates);
        // Only one date field is shown for this search; the second stays GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.tilDate2).getVisibility());
        // With no date chosen, search shows "Select Date" and keeps the dialog open.
        dialog.findViewById(R.id.btnSearch).performClick();
        assertEquals("Select Date", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // the opening stock is posted today, so nothing is held on 1-1-2020
        ((TextView) dialog.findViewById(R.id.edDate1)).setText("1-1-2020");
        dialog.findViewById(R.id.btnSearch).performClick();
        // The date label shows the date exactly as typed, and the list empties.
        waitFor(() -> "1-1-2020".equals(text(root, R.id.tvDate)));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void detailedViewListsLocationBatchRowsAndIsRemembered() throws Exception {
        open();
        ((CheckBox) root.findViewById(R.id.cbDetailedView)).performClick();
        // Ticking the box stores the setting, which reads back as "true".
        assertEquals("true", pref("detailed_view"));
        // Three rows: Steel Bolt's two location/batch rows, which the batches dialog later shows,
        // plus one for Copper Wire.
        assertEquals(3, list.getAdapter().getItemCount());

        // A new Home reads the saved setting, so the box starts ticked and the list opens in
        // detailed form.
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        View root2 = again.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertTrue(((CheckBox) root2.findViewById(R.id.cbDetailedView)).isChecked());
        RecyclerView list2 = root2.findViewById(R.id.rvList);
        View first = row(list2, 3, 0);
        assertEquals("Steel Bolt", text(first, R.id.tvMatName));
        assertEquals("WH01", text(first, R.id.tvLoc));
        assertEquals("B1", text(first, R.id.tvBatch));
        // WH01/B1 holds 100 of Steel Bolt's 140 in total, so its other row holds the remaining 40.
        assertEquals("100", text(first, R.id.tvQty));

        // a location/batch row opens its transaction history
        first.performClick();
        Dialog history = latestDialog();
        assertTrue(history instanceof dialog_TransactionHistory);
        View opening = row(history.findViewById(R.id.rvList), 1, 0);
        assertTrue(text(opening, R.id.tvDesc).startsWith("Opening stock"));
    }

    @Test
    public void productOpensItsBatchesAndABatchItsHistory() throws Exception {
        Home home = open();
        // the date picker writes one-digit months, and the history sends its dates on as given
        String date = "31-3-" + (Integer.parseInt(utils.getCurrentYear()) + 1);
        shadowOf(home).clickMenuItem(R.id.menuitemSearch);
        ((TextView) latestDialog().findViewById(R.id.edDate1)).setText(date);
        latestDialog().findViewById(R.id.btnSearch).performClick();
        // Waits for both the new date label and the refreshed two-row list before opening a
        // product.
        waitFor(() -> date.equals(text(root, R.id.tvDate)) && list.getAdapter().getItemCount() == 2);
        row(list, 2, 0).performClick();
        Dialog batches = latestDialog();
        assertTrue(batches instanceof dialog_batches);
        assertEquals("Steel Bolt", text(batches.getWindow().getDecorView(), R.id.tvMatName));
        RecyclerView rows = batches.findViewById(R.id.rvList);
        // Steel Bolt's batches dialog lists its two location rows.
        assertEquals(2, rows.getAdapter().getItemCount());
        View wh01 = row(rows, 2, 0);
        assertEquals("WH01", text(wh01, R.id.tvMatName));
        assertEquals("100", text(wh01, R.id.tvValue));

        wh01.performClick();
        Dialog history = latestDialog();
        assertTrue(history instanceof dialog_TransactionHistory);
        // The history opened from a batch row carries that row's batch, B1.
        assertEquals("B1", text(history.getWindow().getDecorView(), R.id.tvBatch));
        View opening = row(history.findViewById(R.id.rvList), 1, 0);
        assertTrue(text(opening, R.id.tvDesc).startsWith("Opening stock"));
        assertEquals("100", text(opening, R.id.tvQty));
        assertEquals("100", text(opening, R.id.tvStock));
    }

    @Test
    public void aRefusalThatArrivesAfterLeavingTheTabIsDropped() throws Exception {
        Home home = open();
        // An API key the server refuses, so the next search gets a refusal reply.
        utils.setString("Apikey", "expired");
        root.findViewById(R.id.tvSearch).performClick();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_transfer);
        // Forces the tab switch to complete, so the inventory fragment is gone before the reply
        // arrives.
        home.getSupportFragmentManager().executePendingTransactions();
        waitForReplies();
        // The reply handler finds the fragment gone and shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
