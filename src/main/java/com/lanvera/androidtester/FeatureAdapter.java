/*
 * Shows a list of feature entries as an icon and a title, and opens a screen for the one the user
 * taps. onCreateViewHolder inflates a row and starts its entry animations, onBindViewHolder fills
 * the row and gives its holder a click callback, and the holder reports each tap back with the row
 * position. Filtering goes through an ItemFilter that reads originalItems and writes its result
 * into items, so items is the list on screen while originalItems keeps the full list the adapter
 * was built with.
 */
package com.lanvera.androidtester;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvera.androidtester.BatterySaver.BatterySaver;
import com.lanvera.androidtester.CPUCooler.CPUCooler;
import com.lanvera.androidtester.JunkCleaner.JunkCleaner;
import com.lanvera.androidtester.PhoneBooster.PhoneBooster;

import java.util.ArrayList;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureViewHolder> implements Filterable {
    Context context;
    /**
     * List currently on screen; getItemCount, every bind and every click read from it, and
     * ItemFilter.publishResults replaces it with each filter result.
     */
    ArrayList<FeatureItem> items;
    /**
     * Source for every filter pass, set once in the constructor to the same list object as items.
     */
    ArrayList<FeatureItem> originalItems;
    ItemFilter filter;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and the same instance is returned on every later
        // call.
        if (filter == null) {
            filter = new ItemFilter(originalItems, this);
        }
        return filter;
    }


    public FeatureAdapter(Context context, ArrayList<FeatureItem> items) {
        this.context = context;
        this.items = items;
        this.originalItems =items;
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        // Positions refer to the current list, which after filtering may be a subset, so the same
        // item can sit at a different position than in originalItems.
        holder.title.setText(items.get(position).getName());
        holder.icon.setImageResource(items.get(position).getImageRes());
        // A new listener is set on each bind, replacing the one left from the row's previous item
        // when the holder is recycled.
        holder.setListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int pos) {
                // The tapped entry is looked up in the current list by the position the holder
                // reports and matched by its exact, case-sensitive name; each label maps to one
                // activity, and a name matching none of them starts nothing. For example "Battery"
                // opens BatteryActivity while "Battery Saver" opens BatterySaver, since equals
                // compares the whole string.
                if (items.get(pos).getName().equals("Charge Booster")) {
                    Intent phoneboosterIntent = new Intent(context, PhoneBooster.class);
                    context.startActivity(phoneboosterIntent);
                }
                if (items.get(pos).getName().equals("Battery Saver")) {
                    Intent batteryIntent = new Intent(context, BatterySaver.class);
                    context.startActivity(batteryIntent);
                }
                if (items.get(pos).getName().equals("Junk Cleaner")) {
                    Intent junkfilesIntent = new Intent(context, JunkCleaner.class);
                    context.startActivity(junkfilesIntent);

                }

                if (items.get(pos).getName().equals("CPU Cooler")) {
                    Intent cpuIntent = new Intent(context, CPUCooler.class);
                    context.startActivity(cpuIntent);
                }
                if (items.get(pos).getName().equals("Display")) {
                    Intent displayintent = new Intent(context, DisplayActivity.class);
                    context.startActivity(displayintent);
                }
                if (items.get(pos).getName().equals("System")) {
                    Intent systemintent = new Intent(context, SysteminfoActivity.class);
                    context.startActivity(systemintent);
                }
                if (items.get(pos).getName().equals("Battery")) {
                    Intent batteryIntent = new Intent(context, BatteryActivity.class);
                    context.startActivity(batteryIntent);
                }
                if (items.get(pos).getName().equals("Memory")) {
                    Intent intent = new Intent(context,MemoryActivity.class);
                    context.startActivity(intent);
                }
                if (items.get(pos).getName().equals("Sensors")) {
                    Intent intent = new Intent(context,SensorActivity.class);
                    context.startActivity(intent);
                }
                if (items.get(pos).getName().equals("Wifi")) {
                    Intent intent = new Intent(context,WifiActivity.class);
                    context.startActivity(intent);
                }
                if (items.get(pos).getName().equals("Sim")) {
                    Intent intent = new Intent(context,SimActivity.class);
                    context.startActivity(intent);

                }
                if (items.get(pos).getName().equals("GPS")) {
                    Intent intent = new Intent(context,GPS_act.class);
                    context.startActivity(intent);

                }

                if (items.get(pos).getName().equals("User App")) {
                    Intent intent = new Intent(context, UserappActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it is not attached here; RecyclerView attaches
        // it once the holder is returned.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.model, null);

        ImageView iconView = itemLayoutView.findViewById(R.id.modleImage);
        Animation appearanceAnimation;
        // The fade is attached to the icon with setAnimation, while the slide-in below is started
        // on the whole row; both run once per created holder, not on each bind.
        appearanceAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_transition_animation) ;
        iconView.setAnimation(appearanceAnimation);
        TextView imageText = itemLayoutView.findViewById(R.id.text2);
        Animation slidein_left = AnimationUtils.loadAnimation(context,  android.R.anim.slide_in_left) ;
        itemLayoutView.startAnimation(slidein_left);
        return new FeatureViewHolder(itemLayoutView);
    }
}
