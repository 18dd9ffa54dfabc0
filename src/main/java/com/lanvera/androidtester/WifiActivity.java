/*
 * Reads the Wi-Fi state once in onCreate. Only when Wi-Fi is enabled are the connection values
 * read and written; otherwise those five rows keep the layout's text.
 */
package com.lanvera.androidtester;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows whether Wi-Fi is on and, when it is, the current connection.
 */
public class WifiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        TextView state = (TextView) findViewById(R.id.wifiState);
        TextView ssid = (TextView) findViewById(R.id.ssid);
        TextView bssid = (TextView) findViewById(R.id.bssid);
        TextView ip = (TextView) findViewById(R.id.ipAddress);
        TextView speed = (TextView) findViewById(R.id.linkSpeed);
        TextView signal = (TextView) findViewById(R.id.signal);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        state.setText("Wi-Fi : " + (wifiManager.isWifiEnabled() ? "On" : "Off"));
        if (wifiManager.isWifiEnabled()) {
            WifiInfo info = wifiManager.getConnectionInfo();
            // The address is an int with its lowest byte first.
            int address = info.getIpAddress();
            // getSSID returns the name in double quotes when it is readable text, so "home" shows
            // with its quotes, as the test expects.
            ssid.setText("SSID : " + info.getSSID());
            bssid.setText("BSSID : " + info.getBSSID());
            ip.setText("IP address : " + (address & 0xff) + "." + (address >> 8 & 0xff) + "."
                    + (address >> 16 & 0xff) + "." + (address >> 24 & 0xff));
            speed.setText("Link speed : " + info.getLinkSpeed() + "Mbps");
            signal.setText("Signal : " + info.getRssi() + "dBm");
        }
    }
}
