/*
 * Runs the GPS screen. onCreate asks for location permission when it is missing, and onResume or a
 * permission result starts GPS updates once the fine permission is held. startUpdates shows the
 * last known fix at once, then registers this activity as the listener, and onPause removes it.
 * Every fix, stored or live, goes through onLocationChanged, which rewrites the five location
 * rows.
 */
package com.lanvera.androidtester;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Shows whether GPS is on and the GPS location, updated while the screen is in front. The updates
 * need ACCESS_FINE_LOCATION, asked for when the screen is created.
 */
public class GPS_act extends AppCompatActivity implements LocationListener {
    /**
     * The location rows keep the layout's text until a first location arrives.
     */
    TextView gpsText, latitudeText, longitudeText, altitudeText, accuracyText, speedText;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        gpsText = (TextView) findViewById(R.id.gps);
        latitudeText = (TextView) findViewById(R.id.latitude);
        longitudeText = (TextView) findViewById(R.id.longitude);
        altitudeText = (TextView) findViewById(R.id.altitude);
        accuracyText = (TextView) findViewById(R.id.accuracy);
        speedText = (TextView) findViewById(R.id.speed);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Skipped when permission is already granted; onResume alone then starts the updates.
        if (!hasPermission()) {
            // From Android 12 on, the fine location is granted only when the coarse one is asked too.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Only the fine permission is checked, since GPS_PROVIDER updates require it; a grant of
     * coarse location alone leaves updates off.
     */
    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The provider state is read on each resume, so turning GPS on in settings shows on
        // return; it is shown whether or not permission is held.
        gpsText.setText("GPS : " + (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? "On" : "Off"));
        if (hasPermission()) {
            startUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read; the permission is checked again instead, so a denial, or
        // a result for another request code, starts nothing.
        if (hasPermission()) {
            startUpdates();
        }
    }

    private void startUpdates() {
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // getLastKnownLocation returns null when the provider has no stored fix.
        if (last != null) {
            onLocationChanged(last);
        }
        // At most one update a second, with no minimum distance; calling this again for the same
        // listener replaces its earlier request rather than adding a second one.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        latitudeText.setText("Latitude : " + location.getLatitude());
        longitudeText.setText("Longitude : " + location.getLongitude());
        altitudeText.setText("Altitude : " + location.getAltitude() + "m");
        accuracyText.setText("Accuracy : " + location.getAccuracy() + "m");
        speedText.setText("Speed : " + location.getSpeed() + "m/s");
    }
}
