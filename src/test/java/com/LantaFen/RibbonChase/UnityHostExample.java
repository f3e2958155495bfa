/*
 * Calls each MainActivity entry point once under Robolectric and prints what the shadows record.
 * Inputs come from system properties, each with a default. The steps run in order: vibrate, then
 * stop, then fetch a URL, open it in a browser, read the version, show a dialog, and report device
 * state. The run then switches Database to H2, opens it, inserts one score, lists that level and
 * closes it.
 */
package com.LantaFen.RibbonChase;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The start: does what the game's Unity scripts do, with inputs from system properties. Not a test.
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default is a file URL resolved against the working directory.
        String url = System.getProperty("url", "file:README.md");

        // The pattern is a comma-separated list of longs, so "100,400" gives [100, 400]; a
        // non-numeric item throws NumberFormatException and ends the run.
        long[] pattern = Arrays.stream(System.getProperty("pattern", "100,400,100,400").split(","))
                .mapToLong(Long::parseLong).toArray();
        // A repeat index of -1 plays the pattern once without looping.
        activity.StartShock(pattern, -1);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("StartShock: vibrating=" + shadowOf(vibrator).isVibrating()
                + " pattern=" + Arrays.toString(shadowOf(vibrator).getPattern()));
        activity.ShockStop();
        System.out.println("ShockStop: vibrating=" + shadowOf(vibrator).isVibrating());

        System.out.println("getHTML: " + activity.getHTML(url));
        activity.DownloadAPK(url);
        // Prints the intent recorded for the browser launch, or null if nothing was started.
        System.out.println("DownloadAPK: " + shadowOf(activity).getNextStartedActivity());
        System.out.println("getVersion: " + activity.getVersion());
        activity.showDialog(System.getProperty("title", "RibbonChase"), System.getProperty("message", "Hello"));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("showDialog: " + dialog.getTitle() + " / " + dialog.getMessage());
        System.out.println("isNetworkAvailable=" + activity.isNetworkAvailable() + " isWifi=" + activity.isWifi()
                + " is3G=" + activity.is3G() + " isWifiEnabled=" + activity.isWifiEnabled()
                + " isGpsEnabled=" + activity.isGpsEnabled());

        // SQL Server is replaced here by H2 in SQL Server mode, loaded with the project's schema
        DatabaseTest.useH2();
        // Parsed before the database opens, so a non-numeric level fails before any connection
        // exists.
        int level = Integer.parseInt(System.getProperty("level", "1"));
        Database.OpenDatabase();
        System.out.println("InsertData: " + Database.InsertData(System.getProperty("name", "Player"),
                System.getProperty("time", "60.0"), level));
        System.out.println("SelectAllData(" + level + "): " + Database.SelectAllData(level));
        Database.CloseDatabase();
    }
}
