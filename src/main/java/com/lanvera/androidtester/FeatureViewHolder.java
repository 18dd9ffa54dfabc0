/*
 * Keeps a row's icon and title views and forwards taps on the whole row to the listener the
 * adapter sets on each bind, together with the row's current adapter position.
 */
package com.lanvera.androidtester;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FeatureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView icon;
    TextView title;
    OnItemClickListener listener;


    public FeatureViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.modleImage);
        title = itemView.findViewById(R.id.modleText);
        itemView.setOnClickListener(this);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Depends on setListener having run in onBindViewHolder before the first tap.
        listener.onItemClick(view,getAdapterPosition());
    }
}
