/*
 * Runs MainActivity under Robolectric and checks each helper it exposes. The helpers cover
 * vibration, fetching text from a URL, opening a browser, reading the version, showing a dialog,
 * and reporting network, Wi-Fi and GPS state. Robolectric shadows record the vibrator, started
 * activities, dialogs and service states, so the tests read results from the shadows. No real
 * hardware is used.
 */
package com.LantaFen.RibbonChase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // A new activity is built for each test, and setup() drives it through create, start and
        // resume.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsAndResumes() {
        assertTrue(activity.isResumed());
    }

    @Test
    public void vibratesWithPatternThenStops() {
        // Android pattern semantics: wait 0 ms, vibrate 200 ms, pause 100 ms, vibrate 300 ms.
        long[] pattern = {0, 200, 100, 300};
        // A repeat index of 2 loops back to pattern[2], the 100 ms pause, instead of stopping
        // after one pass.
        activity.StartShock(pattern, 2);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(Arrays.equals(pattern, shadowOf(vibrator).getPattern()));
        assertEquals(2, shadowOf(vibrator).getRepeat());
        assertTrue(shadowOf(vibrator).isVibrating());
        activity.ShockStop();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void readsTextAtUrl() throws Exception {
        // Port 0 lets the OS choose a free port; the chosen port is read back when the base URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Non-ASCII text plus a newline: the expected string matches only if the fetch decodes
        // UTF-8 correctly and keeps line breaks.
        byte[] body = "排行榜 RibbonChase\n第二行".getBytes(StandardCharsets.UTF_8);
        server.createContext("/news", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("排行榜 RibbonChase\n第二行", activity.getHTML(base + "/news"));
            // No handler is registered for /missing, so the server answers 404 and getHTML is
            // expected to return an empty string.
            assertEquals("", activity.getHTML(base + "/missing"));
        } finally {
            // Runs in finally so the server stops even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void opensBrowserAtUrl() {
        activity.DownloadAPK("http://example.com/RibbonChase.apk");
        // Robolectric records the intent instead of launching a browser.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/RibbonChase.apk", intent.getDataString());
    }

    @Test
    public void readsVersionNameFromManifest() {
        // The expected value must match the versionName in the manifest used by the test.
        assertEquals("1.0", activity.getVersion());
    }

    @Test
    public void showsDialog() {
        activity.showDialog("提示", "新版本");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("新版本", shadowOf(dialog).getMessage().toString());
        // The dialog must have a positive button with this exact label.
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void reportsNetworkWifiAndGpsStates() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Simulates a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.isNetworkAvailable() && activity.isWifi() && !activity.is3G());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // A disconnected mobile network still counts as 3G, because only the network type is
        // checked.
        assertTrue(!activity.isNetworkAvailable() && !activity.isWifi() && activity.is3G());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, all three checks must return false rather than throw.
        assertFalse(activity.isNetworkAvailable() || activity.isWifi() || activity.is3G());

        // Taken from the application context, the same way CheckNetwork gets WifiManager.
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        assertTrue(activity.isWifiEnabled());
        wifi.setWifiEnabled(false);
        assertFalse(activity.isWifiEnabled());

        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(activity.isGpsEnabled());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(activity.isGpsEnabled());
    }
}
