/*
 * Fills a static device-information screen once in onCreate. It shows build constants for brand,
 * model, device, product, ABIs, release, SDK and firmware, total RAM parsed from /proc/meminfo,
 * the display's pixel size, density and estimated diagonal, and the os.version system property.
 * capitalize tidies the manufacturer name, and readTotalRamMb supplies the RAM figure or -1 when
 * the read fails with an IOException. A banner ad is added in onCreate and destroyed in onDestroy,
 * and the options menu works as on the sibling screens.
 */
package com.lanvera.androidtester;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SysteminfoActivity extends AppCompatActivity {


    private AdView bannerAd;

    /**
     * Returns an empty string for null or empty input and the input itself when it already starts
     * in upper case; otherwise only the first character is upper-cased, e.g. samsung becomes
     * Samsung.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // The first line of /proc/meminfo holds the total memory in kB.
    public long readTotalRamMb() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String firstLine = reader.readLine();
            // Splitting on runs of whitespace puts the number at tokens[1], e.g. MemTotal:
            // 3891234 kB gives [MemTotal:, 3891234, kB].
            String[] tokens = firstLine.split("\\s+");
            for (String t: tokens) {
                // Each token is logged, with the whole first line used as the log tag.
                Log.i(firstLine, (t + "\t"));
            }
            // Multiplying by 1024L makes this a long product, which holds totals above 2 GiB; e.g.
            // 3891234 kB × 1024 = 3,984,623,616 bytes, or 3800 MiB after the integer divide.
            long totalBytes = Integer.valueOf(tokens[1]) * 1024L;
            reader.close();
            long totalMb = totalBytes/1048576L ;
            return totalMb;
        } catch(IOException e) {
            // A -1 result reaches the screen as RAM : -1MB.
            return -1;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systeminfo);
        AudienceNetworkAds.initialize(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("System");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        bannerAd = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();
        //Get Data
        TextView brand=(TextView)findViewById(R.id.textView1);
        TextView model=(TextView)findViewById(R.id.textView2);
        TextView device=(TextView)findViewById(R.id.textView3);
        TextView product=(TextView)findViewById(R.id.textView4);
        TextView abi=(TextView)findViewById(R.id.textView5);
        TextView cpu=(TextView)findViewById(R.id.textView6);
        TextView ram=(TextView)findViewById(R.id.textView7);
        TextView dimension=(TextView)findViewById(R.id.textView8);
        TextView density=(TextView)findViewById(R.id.textView9);
        TextView screen=(TextView)findViewById(R.id.textView10);
        TextView release=(TextView)findViewById(R.id.textView11);
        TextView sdk=(TextView)findViewById(R.id.textView12);
        TextView firmware=(TextView)findViewById(R.id.textView13);
        TextView osVersion=(TextView)findViewById(R.id.textView14);

        int width, height;
        Point point=new Point();
        Display d = getWindowManager().getDefaultDisplay();
        // Below HONEYCOMB_MR2 the width and height getters are used; from that level on, getSize
        // fills the point.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB_MR2){
            point.set(d.getWidth(), d.getHeight());
        }else{
            getWindowManager().getDefaultDisplay().getSize(point);
        }
        width = point.x;
        height = point.y;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Density times DENSITY_DEFAULT (160) gives a dots-per-inch figure, e.g. a density of 3.0
        // gives 480.
        int densityDpi = (int)(displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT);
        float x = (float) displayMetrics.widthPixels / densityDpi;
        float y = (float) displayMetrics.heightPixels / densityDpi;
        // The diagonal in inches comes from Pythagoras: 1080 × 1920 px at 480 dpi gives 2.25 in
        // and 4.0 in, so sqrt(21.0625) ≈ 4.59, printed as 4.59''.
        double screenSize = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        brand.setText("Brand : "+this.capitalize(Build.MANUFACTURER));
        model.setText("Model : "+Build.MODEL);
        device.setText("Device : "+Build.DEVICE);
        product.setText("Product : "+Build.PRODUCT);
        // CPU_ABI is the primary ABI; the CPU row below shows the secondary one, CPU_ABI2.
        abi.setText("CPU-ABI : "+Build.CPU_ABI);
        cpu.setText("CPU : "+Build.CPU_ABI2);
        // This reads /proc/meminfo synchronously while onCreate runs.
        ram.setText("RAM : "+readTotalRamMb()+"MB");
        dimension.setText("Dimensions : "+width+"*"+height);
        density.setText("Density : "+densityDpi+"dpi");
        screen.setText("Screen : "+String.format("%1.2f", screenSize) +"''");
        release.setText("Release : "+Build.VERSION.RELEASE);
        // Build.VERSION.SDK is the API level as a string.
        sdk.setText("SDK : "+Build.VERSION.SDK);
        firmware.setText("Firmware : "+Build.VERSION.INCREMENTAL);
        osVersion.setText("OS Version : "+ System.getProperty("os.version"));
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run safely even if onCreate stopped before the banner was
        // created.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The shared menu resource includes a search entry, which this screen hides.
        item.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

//noinspection SimplifiableIfStatement
        if (id == R.id.action_about_app) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        if (id == R.id.action_rate_app) {
            try{

                // Opens the URI from the Rate_App string resource in whatever app handles that
                // view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.Rate_App))));
            }catch (ActivityNotFoundException anf){
                // If no activity matches, a chooser built around the same intent is started
                // instead.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.Rate_App))), null));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
