/*
 * Reads free RAM from ActivityManager when the screen is created and again after each button
 * press, so the row shows the effect of stopping apps. stopBackgroundApps is static and takes any
 * Context, so CPUCooler reuses it. It runs over every installed app, skips this one by package
 * name, and asks the system to kill the background processes of each of the rest.
 */
package com.lanvera.androidtester.PhoneBooster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvera.androidtester.R;

/**
 * Shows the free RAM; its button stops the background processes of the other installed apps.
 */
public class PhoneBooster extends AppCompatActivity {
    TextView freeRamText, stoppedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_booster);
        freeRamText = (TextView) findViewById(R.id.freeRam);
        stoppedText = (TextView) findViewById(R.id.stopped);
        showFreeRam();
        findViewById(R.id.boostButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stoppedText.setText("Apps stopped : " + stopBackgroundApps(PhoneBooster.this));
                showFreeRam();
            }
        });
    }

    private void showFreeRam() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes and 1048576 is 1024 * 1024; long division truncates, so 1.5 GiB
        // shows as 1536MB and anything under 1 MiB as 0MB.
        freeRamText.setText("Free RAM : " + memoryInfo.availMem / 1048576L + "MB");
    }

    /**
     * Asks the system to stop the background processes of every installed app but this one, and
     * returns how many apps it asked for.
     */
    public static int stopBackgroundApps(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int stopped = 0;
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            // Skipping its own package keeps the app from asking the system to stop itself.
            if (!info.packageName.equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(info.packageName);
                stopped++;
            }
        }
        return stopped;
    }
}
