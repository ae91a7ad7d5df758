/*
 * Hosts the three tabs in R.id.container, putting a new fragment instance there on each
 * bottom-navigation selection, and starts AccountsActivity from the options menu.
 */
package com.zenraria.zeninventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list.InventoryListFragment;
import com.zenraria.zeninventory.ActivityHome.fragment_transfer.TransferFragment;
import com.zenraria.zeninventory.ActivityHome.notifications.DocumentListFragment;

/**
 * Home screen after login: inventory, transfer and documents tabs, and the account screen from
 * the menu.
 */
public class Home extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);
        // Only on a first launch: after recreation the fragment manager restores the fragment it
        // held, and replacing it here would throw that one away.
        if (savedInstanceState == null) {
            showFragment(new InventoryListFragment());
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_inventory:
                // Each selection builds a new fragment, so a tab's state is not kept across
                // switches; for example, TransferFragment's queued lines are lost.
                showFragment(new InventoryListFragment());
                return true;
            case R.id.navigation_transfer:
                showFragment(new TransferFragment());
                return true;
            case R.id.navigation_documents:
                showFragment(new DocumentListFragment());
                return true;
        }
        // Returning false for an unknown item leaves the navigation selection unchanged.
        return false;
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds; commit runs later, so the new
        // view exists only once the transaction has executed, which the tests force with
        // executePendingTransactions.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menuitemAccount) {
            startActivity(new Intent(this, AccountsActivity.class));
            return true;
        }
        // Any other item, such as the search item the inventory tab reacts to, goes to the default
        // handling so fragments can still receive it.
        return super.onOptionsItemSelected(item);
    }
}
