/*
 * Robolectric tests for the Display, Battery, Wi-Fi, SIM, GPS and User app screens. Each test sets
 * fake platform state through shadows of the application's services or package manager, builds the
 * activity, and compares rows read with GivenScreensTest.text against exact strings. The battery
 * and GPS tests keep an ActivityController so they can drive the lifecycle or call callbacks after
 * setup. install adds fake packages for the user app test.
 */
package com.lanvera.androidtester;

import static com.lanvera.androidtester.GivenScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Installs a fake package whose label is the part after the last dot, so "com.example.notes"
     * is labelled "notes". A name with no dot keeps its whole text, since lastIndexOf gives -1 and
     * substring starts at 0.
     */
    static void install(String packageName, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.flags = flags;
        // nonLocalizedLabel is what loadLabel returns, which UserappActivity puts before the
        // newline.
        packageInfo.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    @Test
    public void displayShowsTheScreen() {
        DisplayActivity activity = Robolectric.setupActivity(DisplayActivity.class);
        // These are Robolectric's default display values; the System screen test expects the same
        // 320*470 and 160dpi.
        assertEquals("Resolution : 320*470", text(activity, R.id.resolution));
        assertEquals("Density : 160dpi", text(activity, R.id.density));
        assertEquals("Refresh rate : 60.0Hz", text(activity, R.id.refreshRate));
        assertEquals("Orientation : Portrait", text(activity, R.id.orientation));
    }

    @Test
    public void batteryShowsTheBroadcastWhileInFront() {
        // Sent as a sticky broadcast before the activity exists, so the registration in onResume
        // delivers it at once and setup alone fills the rows.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // setup runs create, start and resume; keeping the controller lets the test pause the
        // screen afterwards.
        ActivityController<BatteryActivity> controller = Robolectric.buildActivity(BatteryActivity.class).setup();
        BatteryActivity activity = controller.get();
        // 45 * 100 / 50 = 90, and the temperature of 312 tenths prints as 31.2.
        assertEquals("Level : 90%", text(activity, R.id.level));
        assertEquals("Status : Not charging", text(activity, R.id.status));
        assertEquals("Health : Overheat", text(activity, R.id.health));
        assertEquals("Power source : USB", text(activity, R.id.power));
        assertEquals("Voltage : 4200mV", text(activity, R.id.voltage));
        assertEquals("Temperature : 31.2\u00B0C", text(activity, R.id.temperature));
        assertEquals("Technology : Li-ion", text(activity, R.id.technology));
        controller.pause();
        // No receiver is left registered after the pause, which shows that onPause undoes the
        // registration made in onResume.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void wifiShowsTheConnection() throws Exception {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        // The cast is needed because 200 is above the byte maximum of 127; it is stored as -56,
        // and the screen's masking reads it back as 200.
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{10, 0, 2, (byte) 200}));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setRssi(-55);
        shadowOf(wifiManager).setConnectionInfo(info);

        WifiActivity activity = Robolectric.setupActivity(WifiActivity.class);
        assertEquals("Wi-Fi : On", text(activity, R.id.wifiState));
        // The SSID comes back wrapped in double quotes.
        assertEquals("SSID : \"home\"", text(activity, R.id.ssid));
        assertEquals("BSSID : 00:11:22:33:44:55", text(activity, R.id.bssid));
        // Bytes given as 10, 0, 2, 200 must come back in this order, which checks the screen's
        // low-byte-first decoding.
        assertEquals("IP address : 10.0.2.200", text(activity, R.id.ipAddress));
        assertEquals("Link speed : 72Mbps", text(activity, R.id.linkSpeed));
        assertEquals("Signal : -55dBm", text(activity, R.id.signal));
    }

    @Test
    public void wifiOffShowsNoConnection() {
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        WifiActivity activity = Robolectric.setupActivity(WifiActivity.class);
        assertEquals("Wi-Fi : Off", text(activity, R.id.wifiState));
        // Empty because the connection rows are never written when Wi-Fi is off.
        assertEquals("", text(activity, R.id.ssid));
    }

    @Test
    public void simShowsTheTelephonyValues() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // PIN_REQUIRED is one of the three states the screen folds into "Locked".
        shadowOf(telephonyManager).setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        shadowOf(telephonyManager).setSimOperatorName("Operator");
        shadowOf(telephonyManager).setSimCountryIso("de");
        shadowOf(telephonyManager).setNetworkOperatorName("Network");
        shadowOf(telephonyManager).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);

        SimActivity activity = Robolectric.setupActivity(SimActivity.class);
        assertEquals("SIM state : Locked", text(activity, R.id.simState));
        assertEquals("SIM operator : Operator", text(activity, R.id.simOperator));
        assertEquals("SIM country : de", text(activity, R.id.simCountry));
        assertEquals("Network operator : Network", text(activity, R.id.networkOperator));
        assertEquals("Phone type : CDMA", text(activity, R.id.phoneType));
    }

    @Test
    public void gpsAsksForThePermissionAndShowsLocationsOnceGranted() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setup runs onCreate without the permission granted, so the activity asks for it, and the
        // first name asked is the fine one.
        ActivityController<GPS_act> controller = Robolectric.buildActivity(GPS_act.class).setup();
        GPS_act activity = controller.get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // The provider was enabled before setup, so onResume shows On.
        assertEquals("GPS : On", text(activity, R.id.gps));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        location.setSpeed(1.5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Denied: no updates.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // GPS_act checks the permission itself rather than the results it is passed, and none has
        // been granted, so nothing registers and this location reaches no listener.
        shadowOf(locationManager).simulateLocation(location);
        assertEquals("", text(activity, R.id.latitude));

        // Granting on the shadow first is what makes GPS_act's own check pass; the results array
        // alone would not start updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(locationManager).simulateLocation(location);
        // The double and float values print through string concatenation, so 52.5, 13.25 and 1.5
        // appear as they were set.
        assertEquals("Latitude : 52.5", text(activity, R.id.latitude));
        assertEquals("Longitude : 13.25", text(activity, R.id.longitude));
        assertEquals("Speed : 1.5m/s", text(activity, R.id.speed));
    }

    @Test
    public void userAppsLeaveSystemAppsOut() {
        // Flags 0 makes a user app and FLAG_SYSTEM a system app; the screen is expected to keep
        // only the first.
        install("com.example.notes", 0);
        install("com.example.dialer", ApplicationInfo.FLAG_SYSTEM);
        UserappActivity activity = Robolectric.setupActivity(UserappActivity.class);
        ArrayAdapter<String> rows = (ArrayAdapter<String>) ((ListView) activity.findViewById(R.id.appList)).getAdapter();
        // getPosition matches whole row strings with equals, so -1 means there is no row for the
        // system app.
        assertTrue(rows.getPosition("notes\ncom.example.notes") >= 0);
        assertEquals(-1, rows.getPosition("dialer\ncom.example.dialer"));
    }
}
