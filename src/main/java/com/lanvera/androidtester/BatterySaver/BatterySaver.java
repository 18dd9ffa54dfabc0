/*
 * Reads the battery level and the power-save flag afresh on every resume, so a change made in the
 * settings screen the button opens shows once the user comes back.
 */
package com.lanvera.androidtester.BatterySaver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvera.androidtester.R;

/**
 * Shows the battery level and whether the system's battery saver is on, each time the screen comes
 * to the front; its button opens the battery saver settings.
 */
public class BatterySaver extends AppCompatActivity {
    TextView levelText, saverText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);
        levelText = (TextView) findViewById(R.id.level);
        saverText = (TextView) findViewById(R.id.saver);
        findViewById(R.id.saverButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system's battery saver settings as a separate activity; on return,
                // onResume refreshes both rows.
                startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a null receiver nothing is registered: the call only returns the last sticky
        // battery intent, so onPause has nothing to unregister.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Integer percentage with the fraction truncated: level 45 of scale 50 gives 4500 / 50 =
        // 90%.
        levelText.setText("Battery level : " + level * 100 / scale + "%");
        saverText.setText("Battery saver : " + (powerManager.isPowerSaveMode() ? "On" : "Off"));
    }
}
