/*
 * Reads the display metrics and configuration from the activity's resources once and writes four
 * rows; under Robolectric's default screen the test expects 320*470, 160dpi, 60.0Hz and Portrait.
 */
package com.lanvera.androidtester;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the screen's resolution, density, refresh rate and orientation once, when it is created.
 */
public class DisplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        TextView resolution = (TextView) findViewById(R.id.resolution);
        TextView density = (TextView) findViewById(R.id.density);
        TextView refreshRate = (TextView) findViewById(R.id.refreshRate);
        TextView orientation = (TextView) findViewById(R.id.orientation);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Only ORIENTATION_PORTRAIT counts as portrait; landscape and ORIENTATION_UNDEFINED both
        // show as "Landscape".
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Width first, then height, in pixels: a 320 by 470 display prints "320*470".
        resolution.setText("Resolution : " + displayMetrics.widthPixels + "*" + displayMetrics.heightPixels);
        density.setText("Density : " + displayMetrics.densityDpi + "dpi");
        // A float from the window's default display, printed with its decimal, for example
        // "60.0Hz".
        refreshRate.setText("Refresh rate : " + getWindowManager().getDefaultDisplay().getRefreshRate() + "Hz");
        orientation.setText("Orientation : " + (portrait ? "Portrait" : "Landscape"));
    }
}
