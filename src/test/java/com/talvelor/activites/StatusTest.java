/*
 * Drives the lock screen's status icons with the broadcasts and shadowed system state a phone
 * would produce: battery, Wi-Fi signal and connection, airplane mode, Bluetooth, GPS, the clock
 * tick, cellular signal strength and call state. Every broadcast goes through broadcast(), which
 * idles the main looper so the receivers have run before the assertions. The call tests go through
 * CallReceiver, which restarts LockScreenActivity only while the overlay is attached; the tests
 * hand the intent it started back to the activity with controller.newIntent, as the system would.
 */
package com.talvelor.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.talvelor.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatusTest extends LockScreenTestBase {

    void broadcast(Intent intent) {
        context.sendBroadcast(intent);
        idle();
    }

    /**
     * Sends ACTION_BATTERY_CHANGED with just the status and level extras.
     */
    void battery(int status, int level) {
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", status).putExtra("level", level));
    }

    @Test
    public void batteryIconFollowsItsFiveStepsAndCharging() {
        start();
        // Pairs around each step boundary: 19 shows one bar, 20 to 44 two, 45 to 64 three, 65 to
        // 89 four, and 90 up to 100 full.
        int[] levels = {19, 20, 44, 45, 64, 65, 89, 90, 100};
        int[] icons = {R.drawable.battery_level_one, R.drawable.battery_level_two, R.drawable.battery_level_two, R.drawable.battery_level_three,
                R.drawable.battery_level_three, R.drawable.battery_level_four, R.drawable.battery_level_four, R.drawable.battery_full, R.drawable.battery_full};
        for (int i = 0; i < levels.length; i++) {
            battery(BatteryManager.BATTERY_STATUS_DISCHARGING, levels[i]);
            assertEquals("level " + levels[i], icons[i], shownResource(R.id.iv_batteryInfo));
        }
        // Charging shows the charging icon whatever the level.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 50);
        assertEquals(R.drawable.charging, shownResource(R.id.iv_batteryInfo));
    }

    Intent wifiState(NetworkInfo.State state) {
        // A NetworkInfo whose detailed state matches the given state, typed as Wi-Fi and
        // available, carried in the "networkInfo" extra of a Wi-Fi state change.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
        return new Intent("android.net.wifi.STATE_CHANGE").putExtra("networkInfo", info);
    }

    @Test
    public void wifiIconsFollowSignalAndConnection() {
        start();
        // Full signal shows the full icon, while zero still shows level one rather than nothing.
        ShadowWifiManager.setSignalLevelInPercent(1f);
        broadcast(new Intent("android.net.wifi.RSSI_CHANGED"));
        assertEquals(R.drawable.wifi_level_full, shownResource(R.id.iv_wifiInfo));
        ShadowWifiManager.setSignalLevelInPercent(0f);
        broadcast(new Intent("android.net.wifi.RSSI_CHANGED"));
        assertEquals(R.drawable.wifi_level_one, shownResource(R.id.iv_wifiInfo));
        // Disconnecting hides the Wi-Fi status icon and turns the control centre toggle off;
        // connecting undoes both.
        broadcast(wifiState(NetworkInfo.State.DISCONNECTED));
        assertEquals(View.GONE, find(R.id.iv_wifiInfo).getVisibility());
        assertEquals(R.drawable.wifi_off, shownResource(R.id.wifi_iv));
        broadcast(wifiState(NetworkInfo.State.CONNECTED));
        assertEquals(View.VISIBLE, find(R.id.iv_wifiInfo).getVisibility());
        assertEquals(R.drawable.wifi_on, shownResource(R.id.wifi_iv));
    }

    @Test
    public void airplaneBluetoothAndGpsIconsFollowThePhone() {
        start();
        // Runs once with everything on and once with everything off, so each icon is seen to
        // follow its state both ways.
        for (boolean on : new boolean[]{true, false}) {
            // The state changes come first; the three broadcasts only tell the activity to read it
            // again.
            Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", on ? 1 : 0);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
            shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
            broadcast(new Intent("android.intent.action.AIRPLANE_MODE"));
            broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
            broadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
            assertEquals(on ? R.drawable.airplane_on : R.drawable.airplane_off, shownResource(R.id.airplane_iv));
            assertEquals(on ? R.drawable.bluetooth_on : R.drawable.bluetooth_off, shownResource(R.id.bluetooth_im));
            assertEquals(on ? R.drawable.gps_on : R.drawable.gps_off, shownResource(R.id.location_iv));
        }
    }

    @Test
    public void timeTickRefreshesTheClock() {
        start();
        TextView clock = (TextView) find(R.id.tv_time);
        // Cleared so that only the tick can write the time back.
        clock.setText("");
        broadcast(new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(new SimpleDateFormat("h:mm").format(new Date()), clock.getText().toString());
    }

    @Test
    public void signalStrengthSetsTheSimIcon() {
        start();
        // A GSM signal of -60 dBm, with every other radio at its defaults.
        SignalStrength strong = new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-60, 0, Integer.MAX_VALUE),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr());
        // Setting the strength on the shadow notifies the activity's listener, and the idle lets
        // the icon update.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(strong);
        idle();
        // Confirms the platform rates this signal as level 4 before the icon is checked.
        assertEquals(4, strong.getLevel());
        assertEquals(R.drawable.sim_level_four, shownResource(R.id.iv_simInfo1));
    }

    /**
     * Broadcasts a phone state and returns the start of LockScreenActivity that CallReceiver made
     * from it, or null if it started nothing.
     */
    Intent call(String state) {
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void ringingCallClosesTheLockScreen() {
        start();
        // Delivering the started intent to the running activity closes it while the phone rings.
        controller.newIntent(call(TelephonyManager.EXTRA_STATE_RINGING));
        assertFalse(locked());
    }

    @Test
    public void idleCallLeavesItUpAndAnsweredCallClosesIt() {
        start();
        // An idle call state leaves the lock screen up.
        controller.newIntent(call(TelephonyManager.EXTRA_STATE_IDLE));
        assertTrue(locked());
        controller.newIntent(call(TelephonyManager.EXTRA_STATE_OFFHOOK));
        assertFalse(locked());
    }

    @Test
    public void callAfterUnlockStartsNothing() {
        start();
        swipeRight();
        // Once unlocked, the overlay is detached, so CallReceiver starts nothing and null comes
        // back.
        assertNull(call(TelephonyManager.EXTRA_STATE_RINGING));
    }
}
