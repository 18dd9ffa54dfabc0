/*
 * Keeps seven text rows in step with the system's battery broadcast while the screen is in front.
 * onCreate finds the rows, onResume registers the receiver and onPause unregisters it. Each resume
 * therefore gets the current sticky intent at once, and later changes until the next pause. The
 * receiver turns each extra into a row, using status, health and power to map the platform's int
 * codes to words.
 */
package com.lanvera.androidtester;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the battery's state from ACTION_BATTERY_CHANGED while the screen is in front; the sticky
 * broadcast arrives as soon as the receiver is registered.
 */
public class BatteryActivity extends AppCompatActivity {
    /**
     * Filled in onCreate; the receiver writes to them, and it is registered only in onResume,
     * after they are set.
     */
    TextView levelText, statusText, healthText, powerText, voltageText, temperatureText, technologyText;

    /**
     * Called on the main thread for each ACTION_BATTERY_CHANGED intent, the sticky one included,
     * and rewrites every row from that intent alone.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Integer arithmetic, multiplied before dividing so the fraction is not lost: level 45
            // of scale 50 gives 4500 / 50 = 90%, and 7 of 9 gives 700 / 9 = 77%, truncated.
            levelText.setText("Level : " + level * 100 / scale + "%");
            statusText.setText("Status : " + status(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)));
            healthText.setText("Health : " + health(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)));
            powerText.setText("Power source : " + power(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)));
            voltageText.setText("Voltage : " + intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) + "mV");
            // The extra is in tenths of a degree.
            temperatureText.setText("Temperature : "
                    + intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10f + "\u00B0C");
            technologyText.setText("Technology : " + intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        levelText = (TextView) findViewById(R.id.level);
        statusText = (TextView) findViewById(R.id.status);
        healthText = (TextView) findViewById(R.id.health);
        powerText = (TextView) findViewById(R.id.power);
        voltageText = (TextView) findViewById(R.id.voltage);
        temperatureText = (TextView) findViewById(R.id.temperature);
        technologyText = (TextView) findViewById(R.id.technology);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws, so the two calls must stay in these matching callbacks.
        unregisterReceiver(batteryReceiver);
    }

    /**
     * Maps the EXTRA_STATUS code to a word; the -1 default for a missing extra and any code not
     * listed, such as BATTERY_STATUS_UNKNOWN, fall to "Unknown".
     */
    static String status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING: return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL: return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: return "Not charging";
            default: return "Unknown";
        }
    }

    /**
     * Same pattern for EXTRA_HEALTH; codes not listed, such as BATTERY_HEALTH_UNSPECIFIED_FAILURE,
     * show as "Unknown".
     */
    static String health(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD: return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD: return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_COLD: return "Cold";
            default: return "Unknown";
        }
    }

    /**
     * EXTRA_PLUGGED is 0 when no charger is attached, which, like -1 and any other value, falls to
     * "Battery".
     */
    static String power(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC: return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB: return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS: return "Wireless";
            default: return "Battery";
        }
    }
}
