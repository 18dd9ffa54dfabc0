/*
 * Callback for a tapped row, given the tapped view and its adapter position.
 */
package com.lanvera.androidtester;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view , int position);
}
