/*
 * Robolectric tests for the Memory, Sensors and System screens and for the fallback of the rating
 * menu item. Each test puts fake values on the application's system services through shadows. It
 * then builds the activity with setupActivity, which runs it through create, start and resume, and
 * compares the shown text with exact strings. text is shared with InfoScreensTest by static
 * import.
 */
package com.lanvera.androidtester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class GivenScreensTest {
    /**
     * The shadows set on this application's services are the ones the activities read, so the
     * fakes must be in place before an activity is built.
     */
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Throws if the id is not in the activity's layout or its view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memoryShowsRamAndStorageFigures() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 4096 MiB total and 1024 MiB available give 25% free and 3072 MB, or 75%, used, which is
        // also the expected progress bar value. The expected strings keep their leading space and
        // one decimal place.
        memoryInfo.totalMem = 4096L * 1048576;
        memoryInfo.availMem = 1024L * 1048576;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // 2560 blocks of 4096 bytes: 10 MB, of which 2.5 MB is free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2560, 640, 640);

        MemoryActivity activity = Robolectric.setupActivity(MemoryActivity.class);
        assertEquals(" 4096.0MB", text(activity, R.id.totalRam));
        assertEquals(" 1024.0MB(25.0%)", text(activity, R.id.freeRam));
        assertEquals(" 3072.0MB(75.0%)", text(activity, R.id.usedRam));
        assertEquals(75, ((ProgressBar) activity.findViewById(R.id.pbRam)).getProgress());
        // Free and available blocks are both 640, so the 2.5MB figure holds whichever of the two
        // the screen reads.
        assertEquals(" 10.0MB", text(activity, R.id.totalRom));
        assertEquals(" 2.5MB(25.0%)", text(activity, R.id.freeRom));
        assertEquals("75.0% Used", text(activity, R.id.tv_perc_rom));
    }

    @Test
    public void sensorsShowEventsAndHideMissingSensors() {
        // The accelerometer feature is on and the light sensor feature is off; the last two checks
        // depend on this.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT, false);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // A maximum range of 5 is what makes the later reading 5 show as "Far" while 0 shows as
        // "Close".
        shadowOf(proximity).setMaximumRange(5f);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        for (Sensor sensor : new Sensor[]{accelerometer, magnetic, proximity, orientation, gyroscope}) {
            shadowOf(sensorManager).addSensor(sensor);
        }

        SensorActivity activity = Robolectric.setupActivity(SensorActivity.class);
        send(sensorManager, accelerometer, 1f, 2f, 9.80665f);
        send(sensorManager, magnetic, 30f, 0f, -12.5f);
        send(sensorManager, proximity, 0f, 0f, 0f);
        // Orientation values are azimuth, pitch and roll in that order, so -10 and 20 show as
        // Pitch and Roll.
        send(sensorManager, orientation, 90f, -10f, 20f);
        send(sensorManager, gyroscope, 0.5f, 0f, 0f);
        assertEquals("Close : 0.0", text(activity, R.id.textView8));
        assertEquals("Roll  : 20.000\u00B0", text(activity, R.id.textView15));
        assertEquals("Pitch : -10.000\u00B0", text(activity, R.id.textView16));
        assertEquals("X : 0.500 rad/s", text(activity, R.id.textView26));
        // Later events leave the other rows as they were: the accelerometer and magnetic rows
        // still show the first events to three decimals, so 9.80665 reads 9.807.
        send(sensorManager, proximity, 5f, 0f, 0f);
        assertEquals("Far : 5.0", text(activity, R.id.textView8));
        assertEquals("X : 1.000", text(activity, R.id.textView1));
        assertEquals("Z : 9.807", text(activity, R.id.textView3));
        assertEquals("Z : -12.500 \u00B5T", text(activity, R.id.textView12));
        // The test expects the view with id acc visible and the view with id lg gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.acc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lg).getVisibility());
    }

    /**
     * Delivers one event with the given values, in the order given, to every listener registered
     * on the shadowed sensor manager.
     */
    static void send(SensorManager sensorManager, Sensor sensor, float... values) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    @Test
    public void sensorRateAppFallsBackToTheChooser() {
        SensorActivity activity = Robolectric.setupActivity(SensorActivity.class);
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        // No app views the address; the system's chooser is always there.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        // Only ACTION_CHOOSER is made to resolve, so the view intent fails and the screen's
        // fallback starts the chooser, which is then the next started activity.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate_app));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void systemShowsBuildAndScreenDetails() {
        SysteminfoActivity activity = Robolectric.setupActivity(SysteminfoActivity.class);
        assertEquals("Brand : Robolectric", text(activity, R.id.textView1));
        // Any whole number of MB with no leading zero passes, since the RAM total depends on the
        // test environment.
        assertTrue(text(activity, R.id.textView7).matches("RAM : [1-9][0-9]*MB"));
        assertEquals("Dimensions : 320*470", text(activity, R.id.textView8));
        assertEquals("Density : 160dpi", text(activity, R.id.textView9));
        // The expected value comes from the JVM running the test, so it matches on whatever
        // machine runs it.
        assertEquals("OS Version : " + System.getProperty("os.version"), text(activity, R.id.textView14));
    }
}
