/*
 * Answers device-state questions: whether a network is connected, whether the active network is
 * Wi-Fi or mobile, whether the Wi-Fi radio is on, and whether the GPS provider is on. Each call
 * looks up its system service afresh and keeps no state. The three network checks share
 * activeNetwork, and each returns false when no network is active.
 */
package com.LantaFen.RibbonChase;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class CheckNetwork {

    /**
     * May return null when there is no active network, so every caller tests for null first.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    //当前网络是否已连接
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    //当前网络是否为Wi-Fi
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the type is checked, so a Wi-Fi network that is not connected still gives true;
        // is3G behaves the same for mobile.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //当前网络是否为移动网络
    public static boolean is3G(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    //Wi-Fi是否打开
    public static boolean isWifiEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.isWifiEnabled();
    }

    //GPS是否打开
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; other location providers are ignored.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
