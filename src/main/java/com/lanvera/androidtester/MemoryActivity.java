/*
 * Shows a one-time snapshot of device RAM, the storage of the data partition and this process's
 * maximum heap. All values are computed once in onCreate and written into text views and two
 * progress bars, and nothing refreshes them afterwards. A banner ad is created in onCreate and
 * destroyed in onDestroy, so those two steps must stay paired. The options menu hides the search
 * item and handles the about and rate entries.
 */
package com.lanvera.androidtester;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.io.File;
import java.text.NumberFormat;

public class MemoryActivity extends AppCompatActivity {
 /**
  * Row labels for the snapshot; each is bound in onCreate before any text is set on it.
  */
 TextView totalRamText,freeRamText,usedRamText, totalRomText,freeRomText,usedRomText,maxHeapText,ramPercentText;
 ProgressBar ramProgressBar,romProgressBar;
 /**
  * Created and loaded in onCreate, released in onDestroy.
  */
 private AdView bannerAd;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button; returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_memory);
        AudienceNetworkAds.initialize(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Memory");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The banner takes its unit id from a string resource, is placed inside the layout's
        // banner container and starts loading at once.
        bannerAd = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();


        totalRamText = (TextView) findViewById(R.id.totalRam);
        freeRamText = (TextView) findViewById(R.id.freeRam);
        usedRamText = (TextView) findViewById(R.id.usedRam);
        totalRomText = (TextView) findViewById(R.id.totalRom);
        freeRomText = (TextView) findViewById(R.id.freeRom);
        usedRomText = (TextView) findViewById(R.id.usedRom);
        maxHeapText = (TextView) findViewById(R.id.totleHeap);
        ramProgressBar= (ProgressBar) findViewById(R.id.pbRam);
        romProgressBar= (ProgressBar) findViewById(R.id.pbRom);
        ramPercentText= (TextView) findViewById(R.id.tv_perc_ram);
        // Kept local, unlike ramPercentText, because it is written only once further down in this
        // method.
        TextView romPercentText= (TextView) findViewById(R.id.tv_perc_rom);

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        // Fills memoryInfo in place, with totalMem and availMem in bytes.
        activityManager.getMemoryInfo(memoryInfo);
        // The division is done in long arithmetic, so each value is whole MiB before it becomes a
        // float; e.g. 3,221,225,472 bytes / 1,048,576 = 3072, which is displayed later as 3072.0.
        float totalRam = memoryInfo.totalMem / 1048576L;
        float availableRam = memoryInfo.availMem / 1048576L;
        float usedRam = totalRam-availableRam;
        // Worked case: a total of 3072 with 1200 available gives 1872 used and 60.9375%, formatted
        // as 60.9, while the free share 39.0625% becomes 39.1.
        float usedRamPercent = (usedRam / totalRam) * 100;
        NumberFormat percentFormat = NumberFormat
                .getNumberInstance();
        // The formatter follows the default locale and is fixed to exactly one fraction digit; it
        // is shared by all the percentage and storage strings below.
        percentFormat.setMinimumFractionDigits(1);
        percentFormat.setMaximumFractionDigits(1);
        String perfreeRam = percentFormat.format((availableRam / totalRam) * 100);
        String perusedRam = percentFormat.format((usedRamPercent));



        // The storage figures describe the partition that holds the data directory, as reported by
        // StatFs.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        float blockSize = stat.getBlockSize();
        float totalBlocks = stat.getBlockCount();
        float availableBlocks = stat.getAvailableBlocks();
        // The product is taken in float, so large partitions keep their magnitude; e.g. 4096-byte
        // blocks × 12,800,000 blocks / 1,048,576 = 50,000 MiB.
        float totalRomMb = totalBlocks * blockSize / (1024*1024);
        float freeRomMb = availableBlocks * blockSize / (1024*1024);
        float usedRomMb = totalRomMb-freeRomMb;
        float freeRomPercent = (freeRomMb / totalRomMb) * 100;
        float usedRomPercent = (usedRomMb / totalRomMb) * 100;
        // These calls repeat the one-digit setting that is already in place, so the formatting
        // stays the same.
        percentFormat.setMinimumFractionDigits(1);
        percentFormat.setMaximumFractionDigits(1);
        // Unlike the RAM values, storage sizes go through the formatter, so they get locale
        // grouping and one decimal, e.g. 50,000.0 in an English locale.
        String totalRom = percentFormat.format(totalRomMb);
        String freeRom = percentFormat.format(freeRomMb);
        String usedRom = percentFormat.format(usedRomMb);
        String perfreeRom = percentFormat.format(freeRomPercent);
        String perusedRom = percentFormat.format(usedRomPercent);



        // RAM sizes are concatenated as raw floats, which is why they end in .0.
        totalRamText.setText(" "+totalRam+"MB");
        freeRamText.setText(" "+availableRam+"MB"+"("+perfreeRam+"%)");
        usedRamText.setText(" "+usedRam+"MB"+"("+perusedRam+"%)");
        totalRomText.setText(" "+totalRom+"MB");
        freeRomText.setText(" "+freeRom+"MB"+"("+perfreeRom+"%)");
        usedRomText.setText(" "+usedRom+"MB"+"("+perusedRom+"%)");


        long max  = Runtime.getRuntime().maxMemory();
        // maxMemory is the heap ceiling for this process in bytes; the long division leaves whole
        // MiB.
        maxHeapText.setText(" "+max/1048576L+"MB");
        ramPercentText.setText(perusedRam+"% Used");
        // The cast truncates, so 60.9375% fills the bar to 60 while the label reads 60.9.
        ramProgressBar.setProgress((int) usedRamPercent);
        romPercentText.setText(perusedRom+"% Used");
        romProgressBar.setProgress((int) usedRomPercent);

    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity itself is torn down.
        bannerAd.destroy();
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
                // instead; this second call has no catch of its own.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.Rate_App))), null));
            }
            return true;
        }

        // Any other id falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
