/*
 * Builds the list once in onCreate from the installed applications, keeping those without
 * FLAG_SYSTEM, and shows it through a plain ArrayAdapter.
 */
package com.lanvera.androidtester;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the apps the user installed, system apps left out: a row each with label and package.
 */
public class UserappActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userapp);
        PackageManager packageManager = getPackageManager();
        ArrayList<String> apps = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // A bit test: any app whose flags include FLAG_SYSTEM is left out, whatever else is
            // set, while flags 0 passes.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // One string per app, with the label and package joined by a newline, so
                // simple_list_item_1 shows them on two lines, for example
                // "notes\ncom.example.notes".
                apps.add(info.loadLabel(packageManager) + "\n" + info.packageName);
            }
        }
        ListView appList = (ListView) findViewById(R.id.appList);
        appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, apps));
    }
}
