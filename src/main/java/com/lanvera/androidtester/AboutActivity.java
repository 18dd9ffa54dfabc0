/*
 * Shows the app's name and the versionName from its own package record, read once when the screen
 * is created.
 */
package com.lanvera.androidtester;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's name and its version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView about = (TextView) findViewById(R.id.aboutText);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            about.setText(getString(R.string.app_name) + "\nVersion : " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // onCreate cannot declare the checked exception, so it is rethrown unchecked; the
            // lookup is for the app's own package name.
            throw new IllegalStateException(e);
        }
    }
}
