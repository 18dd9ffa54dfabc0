/*
 * Fills the core count and the battery temperature once in onCreate. On each button press it
 * passes this activity as the context to PhoneBooster.stopBackgroundApps and shows the count that
 * call returns.
 */
package com.lanvera.androidtester.CPUCooler;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvera.androidtester.PhoneBooster.PhoneBooster;
import com.lanvera.androidtester.R;

/**
 * Shows the CPU cores and the temperature the battery reports; its button stops background apps as
 * the Charge Booster does.
 */
public class CPUCooler extends AppCompatActivity {
    TextView stoppedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);
        TextView coresText = (TextView) findViewById(R.id.cores);
        TextView temperatureText = (TextView) findViewById(R.id.temperature);
        stoppedText = (TextView) findViewById(R.id.stopped);

        // A null receiver only reads the current sticky battery intent and leaves nothing
        // registered, so the temperature is not refreshed later.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The processor count the Java runtime reports as available.
        coresText.setText("CPU cores : " + Runtime.getRuntime().availableProcessors());
        // The extra is in tenths of a degree.
        temperatureText.setText("Temperature : "
                + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10f + "\u00B0C");
        findViewById(R.id.coolButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is of apps the system was asked to stop, not of processes that were
                // actually running.
                stoppedText.setText("Apps stopped : " + PhoneBooster.stopBackgroundApps(CPUCooler.this));
            }
        });
    }
}
