/*
 * Reads SIM and network values from TelephonyManager once in onCreate and writes five rows.
 * simState and phoneType turn the platform's int codes into words. The string values are shown as
 * they are returned.
 */
package com.lanvera.androidtester;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the SIM's state and operator, and the network the phone is on.
 */
public class SimActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim);
        TextView state = (TextView) findViewById(R.id.simState);
        TextView operator = (TextView) findViewById(R.id.simOperator);
        TextView country = (TextView) findViewById(R.id.simCountry);
        TextView network = (TextView) findViewById(R.id.networkOperator);
        TextView phoneType = (TextView) findViewById(R.id.phoneType);

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Read only here, so a SIM change while the screen is open does not update it.
        state.setText("SIM state : " + simState(telephonyManager.getSimState()));
        operator.setText("SIM operator : " + telephonyManager.getSimOperatorName());
        country.setText("SIM country : " + telephonyManager.getSimCountryIso());
        network.setText("Network operator : " + telephonyManager.getNetworkOperatorName());
        phoneType.setText("Phone type : " + phoneType(telephonyManager.getPhoneType()));
    }

    /**
     * PIN, PUK and network lock all read "Locked"; NOT_READY, UNKNOWN and any other code read
     * "Unknown". The test's SIM_STATE_PIN_REQUIRED becomes "SIM state : Locked".
     */
    static String simState(int state) {
        switch (state) {
            case TelephonyManager.SIM_STATE_READY: return "Ready";
            case TelephonyManager.SIM_STATE_ABSENT: return "Absent";
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED: return "Locked";
            default: return "Unknown";
        }
    }

    /**
     * PHONE_TYPE_NONE, for a device without a phone radio, and any code not listed show as "None".
     */
    static String phoneType(int type) {
        switch (type) {
            case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
            default: return "None";
        }
    }
}
