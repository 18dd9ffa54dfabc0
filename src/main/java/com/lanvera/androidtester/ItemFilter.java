/*
 * Narrows the feature list by name for FeatureAdapter: performFiltering builds the matching
 * sublist and publishResults hands it to the adapter and redraws.
 */
package com.lanvera.androidtester;

import android.widget.Filter;

import java.util.ArrayList;

public class ItemFilter extends Filter {
    FeatureAdapter adapter;
    ArrayList<FeatureItem> items;

    public ItemFilter(ArrayList<FeatureItem> items, FeatureAdapter adapter) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();

        // A null or empty query returns the full source list itself, which brings every entry
        // back.
        if (constraint != null && constraint.length() > 0) {
            // Query and names are both upper-cased, so "cpu" matches "CPU Cooler" as a substring
            // anywhere in the name.
            String filterString = constraint.toString().toUpperCase();
            ArrayList<FeatureItem> filteredList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().toUpperCase().contains(filterString)) {
                    filteredList.add(items.get(i));
                }
            }
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;
        } else {
            filterResults.count = items.size();
            filterResults.values = items;

        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults result) {
        // Replaces the adapter's displayed list with the result list; the source list held by this
        // filter is left as it is.
        adapter.items = (ArrayList<FeatureItem>) result.values;
        adapter.notifyDataSetChanged();
    }
}
