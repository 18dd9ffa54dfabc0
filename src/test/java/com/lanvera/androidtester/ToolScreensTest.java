/*
 * Checks the four tool screens (booster, battery saver, junk cleaner and CPU cooler) by first
 * setting shadow system state: memory info, a sticky battery broadcast, power-save mode, or files
 * in the cache folders. Each test then builds its activity, reads labels through
 * GivenScreensTest.text, clicks the screen's button and checks the updated label or the started
 * intent. otherApps derives the expected stopped-app count from the package manager. In both
 * battery tests, batteryReports is sent before the activity is set up.
 */
package com.lanvera.androidtester;

import static com.lanvera.androidtester.GivenScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.lanvera.androidtester.BatterySaver.BatterySaver;
import com.lanvera.androidtester.CPUCooler.CPUCooler;
import com.lanvera.androidtester.JunkCleaner.JunkCleaner;
import com.lanvera.androidtester.PhoneBooster.PhoneBooster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    /**
     * Re-created for each test, because JUnit makes a new instance per test method.
     */
    Context context = RuntimeEnvironment.getApplication();
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    /** The apps other than this one, each of which the stopping loop asks for. */
    int otherApps() {
        // Subtracts one for this app itself; for example, if only this app and com.example.notes
        // are listed, the expected label is "Apps stopped : 1".
        return context.getPackageManager().getInstalledApplications(0).size() - 1;
    }

    void batteryReports(int level, int temperature) {
        // Sent sticky so a later battery query still receives it; with a scale of 100 the level is
        // already a percentage, and the temperature is in tenths of a degree, so 367 gives 36.7
        // °C.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
    }

    @Test
    public void chargeBoosterStopsTheOtherAppsAndShowsFreeRam() {
        // Adds a second package so there is at least one other app to stop, as the assertion below
        // requires.
        InfoScreensTest.install("com.example.notes", 0);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 2048 × 1048576 bytes is expected as "2048MB", so the screen divides available memory by
        // 1048576.
        memoryInfo.availMem = 2048L * 1048576;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);

        PhoneBooster activity = Robolectric.setupActivity(PhoneBooster.class);
        assertEquals("Free RAM : 2048MB", text(activity, R.id.freeRam));
        assertTrue(otherApps() > 0);
        activity.findViewById(R.id.boostButton).performClick();
        assertEquals("Apps stopped : " + otherApps(), text(activity, R.id.stopped));
        // The last package recorded by the shadow as stopped must not be this app.
        assertNotEquals(context.getPackageName(), shadowOf(activityManager).getBackgroundPackage());
    }

    @Test
    public void batterySaverShowsLevelAndSaverAndOpensItsSettings() {
        batteryReports(64, 250);
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        BatterySaver activity = Robolectric.setupActivity(BatterySaver.class);
        assertEquals("Battery level : 64%", text(activity, R.id.level));
        assertEquals("Battery saver : On", text(activity, R.id.saver));
        activity.findViewById(R.id.saverButton).performClick();
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void junkCleanerEmptiesTheCacheFoldersAndKeepsThem() throws IOException {
        File nested = new File(context.getCacheDir(), "thumbs");
        nested.mkdirs();
        write(new File(nested, "a.tmp"), 1000);
        write(new File(context.getCacheDir(), "b.tmp"), 500);
        write(new File(context.getExternalCacheDir(), "c.tmp"), 548);

        JunkCleaner activity = Robolectric.setupActivity(JunkCleaner.class);
        // 1000 + 500 + 548 = 2048 bytes across both cache folders, including the nested one, is
        // expected as "2.05 kB": 2.048 thousand bytes rounded to two decimals.
        assertEquals("Junk : 2.05 kB", text(activity, R.id.junk));
        activity.findViewById(R.id.cleanButton).performClick();
        assertEquals("Freed : 2.05 kB", text(activity, R.id.freed));
        assertEquals("Junk : 0 B", text(activity, R.id.junk));
        // The nested folder is deleted with its contents, but the two cache roots must remain;
        // list() would return null for a missing folder and fail the next lines.
        assertFalse(nested.exists());
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
    }

    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are all zero; only the file size counts toward the junk total.
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void cpuCoolerShowsCoresAndTemperatureAndStopsApps() {
        batteryReports(50, 367);
        CPUCooler activity = Robolectric.setupActivity(CPUCooler.class);
        assertEquals("CPU cores : " + Runtime.getRuntime().availableProcessors(), text(activity, R.id.cores));
        // The 367 sent above, read as tenths of a degree, is shown as 36.7 followed by the degree
        // sign.
        assertEquals("Temperature : 36.7\u00B0C", text(activity, R.id.temperature));
        activity.findViewById(R.id.coolButton).performClick();
        // The cooler's button is expected to report the same stopped-app count as the booster.
        assertEquals("Apps stopped : " + otherApps(), text(activity, R.id.stopped));
    }
}
