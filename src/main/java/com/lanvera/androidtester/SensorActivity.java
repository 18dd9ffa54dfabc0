/*
 * Gives a live readout of accelerometer, light, proximity, magnetic field, orientation and
 * gyroscope values. onCreate hides the layout rows whose hardware features the package manager
 * reports as missing, looks up one default sensor of each type and binds the text views. onResume
 * registers this activity as the listener for all six sensors and onPause unregisters it, so
 * readings arrive only while the screen is in the foreground. Each event is dispatched by sensor
 * type, stored in fields and written to the matching labels. A banner ad and a full-screen ad are
 * created in onCreate, the full-screen one is shown as soon as it loads, and both are destroyed in
 * onDestroy.
 */
package com.lanvera.androidtester;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SensorActivity extends AppCompatActivity implements SensorEventListener {


    TextView accelXText,accelYText,accelZText,luxText,proximityText;
    TextView magneticXText,magneticYText,magneticZText;
    TextView azimuthText,rollText,pitchText;
    TextView accelXUnitText,accelYUnitText,accelZUnitText;
    TextView gyroXText,gyroYText,gyroZText;

    /**
     * Holds the latest reading for each axis or value, overwritten on every event of its sensor
     * type and read only inside onSensorChanged.
     */
    float accelX;
    float accelY;
    float accelZ;
    float luxValue;
    /**
     * Stored as text because it is only ever displayed.
     */
    String proximityValue;
    float magneticX;
    float magneticY;
    float magneticZ;
    float azimuth;
    float roll;
    float pitch;
    float gyroX;
    float gyroY;
    float gyroZ;

    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Obtained in onCreate; onResume and onPause rely on it, and the activity lifecycle runs
     * onCreate before either of them.
     */
    private SensorManager sensorManager;

    /**
     * Holds the default sensor of each type, looked up once in onCreate; on a device without that
     * type, getDefaultSensor returns null.
     */
    private Sensor accelerometer;
    private Sensor lightSensor;
    private Sensor proximitySensor;
    private Sensor magneticSensor;
    private Sensor orientationSensor;
    private Sensor gyroscopeSensor;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sensor);
        AudienceNetworkAds.initialize(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Sensor");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The feature flags decide only which rows are visible; the sensor registration in
        // onResume does not consult them.
        PackageManager packageManager=getPackageManager();
        boolean isLight= packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT);
        boolean isProximity= packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
        boolean isCompass= packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        boolean isAccele= packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        boolean isGyro= packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
        if(!isLight){
            RelativeLayout lg = (RelativeLayout) findViewById(R.id.lg);
            lg.setVisibility(View.GONE);
        }
        if(!isProximity){
            RelativeLayout pr = (RelativeLayout) findViewById(R.id.pr);
            pr.setVisibility(View.GONE);
        }
        // Without a compass feature, both the cmp row and the mgg row are hidden.
        if(!isCompass){
            RelativeLayout cmp = (RelativeLayout) findViewById(R.id.cmp);
            cmp.setVisibility(View.GONE);
            RelativeLayout magnStatus = (RelativeLayout) findViewById(R.id.mgg);
            magnStatus.setVisibility(View.GONE);
        }
        if(!isAccele){
            RelativeLayout acc = (RelativeLayout) findViewById(R.id.acc);
            acc.setVisibility(View.GONE);
        }
        if(!isGyro){
            RelativeLayout gyr = (RelativeLayout) findViewById(R.id.gyr);
            gyr.setVisibility(View.GONE);
        }


        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // TYPE_ORIENTATION is a deprecated type whose three values are azimuth, pitch and roll in
        // degrees.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);



        // Views are matched to readings by numeric id: 1 to 3 for acceleration, 6 for light, 8 for
        // proximity, 10 to 12 for the magnetic field, 14 to 16 for orientation, 17 to 19 for
        // acceleration units, and 26 to 28 for the gyroscope.
        accelXText = (TextView) findViewById(R.id.textView1);
        accelYText = (TextView) findViewById(R.id.textView2);
        accelZText = (TextView) findViewById(R.id.textView3);
        TextView accelXColText = (TextView) findViewById(R.id.textView4);
        TextView accelYColText = (TextView) findViewById(R.id.textView5);
        luxText = (TextView) findViewById(R.id.textView6);
        TextView lightColText = (TextView) findViewById(R.id.textView7);
        proximityText = (TextView) findViewById(R.id.textView8);
        TextView proximityColText = (TextView) findViewById(R.id.textView9);
        magneticXText = (TextView) findViewById(R.id.textView10);
        magneticYText = (TextView) findViewById(R.id.textView11);
        magneticZText = (TextView) findViewById(R.id.textView12);
        TextView magneticColText = (TextView) findViewById(R.id.textView13);
        azimuthText = (TextView) findViewById(R.id.textView14);
        rollText = (TextView) findViewById(R.id.textView15);
        pitchText = (TextView) findViewById(R.id.textView16);
        accelXUnitText = (TextView) findViewById(R.id.textView17);
        accelYUnitText = (TextView) findViewById(R.id.textView18);
        accelZUnitText = (TextView) findViewById(R.id.textView19);
        gyroXText = (TextView) findViewById(R.id.textView26);
        gyroYText = (TextView) findViewById(R.id.textView27);
        gyroZText = (TextView) findViewById(R.id.textView28);
        TextView gyroColText = (TextView) findViewById(R.id.textView25);


        bannerAd = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();

        // The full-screen ad is loaded with a listener whose only action is to show it once
        // loading finishes; the other callbacks are empty, so a load error simply leaves it
        // unshown.
        interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.fb_Interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad appears the moment loading completes, which can be any time after
                // onCreate has returned.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Loading is asynchronous, and the listener's callbacks report the outcome later.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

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
    protected void onDestroy() {
        // Both ads are released here; the sensor listener has already been removed in onPause,
        // which runs before onDestroy.
        super.onDestroy();
        bannerAd.destroy();
        interstitialAd.destroy();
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

    @Override
    protected void onPause() {
        super.onPause();
        // One call removes this listener from every sensor it was registered for, so no events
        // arrive while the screen is paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All six sensors are registered again on every resume, because onPause removes every
        // registration.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Each branch reads only as many values entries as its sensor type supplies: three for the
        // motion and field types, and one for light and proximity.
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelX = event.values[0];
            accelY = event.values[1];
            accelZ = event.values[2];
            // %1.3f gives three decimals in the default locale, e.g. 9.80665 becomes 9.807.
            accelXText.setText("X : "+String.format("%1.3f",accelX));
            // Html.fromHtml renders the unit with a superscript 2.
            accelXUnitText.setText(Html.fromHtml("m/s<sup>2</sup>"));
            accelYText.setText("Y : "+String.format("%1.3f",accelY));
            accelYUnitText.setText(Html.fromHtml("m/s<sup>2</sup>"));
            accelZText.setText("Z : "+String.format("%1.3f",accelZ));
            accelZUnitText.setText(Html.fromHtml("m/s<sup>2</sup>"));

        }
        else if(event.sensor.getType() == Sensor.TYPE_LIGHT) {
            luxValue = event.values[0];
            // Float.toString keeps the full float text, e.g. 120.5 is shown as Lux : 120.5 lx.
            luxText.setText("Lux : "+Float.toString(luxValue)+" lx");

        }
        else if(event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A reading below the sensor's maximum range means something is near; binary sensors
            // report the maximum range itself when far.
            proximityValue = String.valueOf(event.values[0]);
            // E.g. a binary sensor with a maximum range of 5.0 shows Close : 0.0 for a reading of
            // 0.0, and Far : 5.0 for a reading of 5.0.
            if (event.values[0] < event.sensor.getMaximumRange()){
                proximityText.setText("Close : "+proximityValue);
            } else {
                proximityText.setText("Far : "+proximityValue);
            }

        }
        else if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticX = event.values[0];
            magneticY = event.values[1];
            magneticZ = event.values[2];
            magneticXText.setText("X : "+String.format("%1.3f",magneticX)+" \u00B5T");
            magneticYText.setText("Y : "+String.format("%1.3f",magneticY)+" \u00B5T");
            magneticZText.setText("Z : "+String.format("%1.3f",magneticZ)+" \u00B5T");


        }
        else if(event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[0] is the azimuth in degrees, values[1] the pitch and values[2] the roll, and
            // each is written to the label with the matching name.
            azimuth = event.values[0];
            pitch = event.values[1];
            roll = event.values[2];
            azimuthText.setText("(N)   : "+String.format("%1.3f",azimuth)+"\u00B0");
            rollText.setText("Roll  : "+String.format("%1.3f",roll)+"\u00B0");
            pitchText.setText("Pitch : "+String.format("%1.3f",pitch)+"\u00B0");
        }

        else if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            gyroX = event.values[0];
            gyroY = event.values[1];
            gyroZ = event.values[2];
            // Angular speed around each axis, in radians per second.
            gyroXText.setText("X : "+String.format("%1.3f",gyroX)+" rad/s");
            gyroYText.setText("Y : "+String.format("%1.3f",gyroY)+" rad/s");
            gyroZText.setText("Z : "+String.format("%1.3f",gyroZ)+" rad/s");
        }
    }

    /**
     * Accuracy changes are ignored; only value events update the screen.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
