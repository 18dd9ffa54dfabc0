/*
 * Builds the feature list from two parallel arrays, hands it to FeatureAdapter in a RecyclerView,
 * and wires up the menu. The search box filters the adapter on each keystroke. The menu items open
 * the About screen or the address in the Rate_App string.
 */
package com.lanvera.androidtester;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The start: one row a feature. The names are those that FeatureAdapter opens a screen for.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate; the search listener uses it, which works because the options menu is built
     * after onCreate.
     */
    FeatureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String[] names = {"Charge Booster", "Battery Saver", "Junk Cleaner", "CPU Cooler", "Display", "System",
                "Battery", "Memory", "Sensors", "Wifi", "Sim", "GPS", "User App"};
        // Matched to names by index, so both arrays need the same order: icons[2] is the icon for
        // names[2], "Junk Cleaner".
        int[] icons = {R.drawable.ic_charge_booster, R.drawable.ic_battery_saver, R.drawable.ic_junk_cleaner,
                R.drawable.ic_cpu_cooler, R.drawable.ic_display, R.drawable.ic_system, R.drawable.ic_battery,
                R.drawable.ic_memory, R.drawable.ic_sensors, R.drawable.ic_wifi, R.drawable.ic_sim, R.drawable.ic_gps,
                R.drawable.ic_user_app};
        ArrayList<FeatureItem> items = new ArrayList<>();
        // The loop runs over names, so an icons array shorter than names would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            FeatureItem item = new FeatureItem();
            item.setName(names[i]);
            item.setImageRes(icons[i]);
            items.add(item);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeatureAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling; the list is
                // already filtered by onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change filters again from the whole text, so clearing the box passes an
                // empty string to the filter.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about_app) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        if (id == R.id.action_rate_app) {
            try {
                // Tries any app that can view the Rate_App address; when none can, it falls back
                // to the system chooser for the same intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.Rate_App))));
            } catch (ActivityNotFoundException anf) {
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.Rate_App))), null));
            }
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
