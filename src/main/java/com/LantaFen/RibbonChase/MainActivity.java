/*
 * Extends UnityPlayerActivity with public helper methods that reach Android services: vibration
 * through the system Vibrator, page text through HtmlService, opening a URL in another app,
 * reading the installed version name, showing an alert, and network or GPS checks passed to
 * CheckNetwork with this activity as context.
 */
package com.LantaFen.RibbonChase;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Set on each StartShock call and read by ShockStop, which checks for null so stopping before
	 * any start does nothing.
	 */
	Vibrator vibrator;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //震动启动，pattern为交替的阻塞与震动毫秒数，index为重复起始下标
    public void StartShock(long[] pattern, int index) {
    	
    	vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    	
    	// For example pattern {0, 200, 100, 200} with index -1 waits 0 ms, vibrates 200, pauses
    	// 100 and vibrates 200 once; index 0 would repeat from the start until ShockStop.
    	vibrator.vibrate(pattern, index);
    }
    
    //震动终止
    public void ShockStop() {
        if (vibrator != null) vibrator.cancel();
    }
    
    //读取urlString处的文本
    public String getHTML(String urlString) {
        return HtmlService.getHtmlContent(urlString, "utf-8");
    }
    
    //启动浏览器
    public void DownloadAPK(String urlStr) {
    	// ACTION_VIEW on the parsed URL lets the system pick an app that handles the link.
    	Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
        startActivity(viewIntent);
    }
    
    //获取版本号
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            // On any error a fixed text is returned instead of null.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "Cannot find version name";
        }
    }
    
    public void showDialog(String title, String message){  
        // The positive button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();  
    }
    
    public boolean isNetworkAvailable() {
    	return CheckNetwork.isNetworkAvailable(this);
    }
    
    public boolean isGpsEnabled( ) {
    	return CheckNetwork.isGpsEnabled(this);
    }
    
    public boolean isWifiEnabled( ) {
    	return CheckNetwork.isWifiEnabled(this);
    }
    
    public boolean isWifi() {
    	return CheckNetwork.isWifi(this);
    }
    
    public boolean is3G() {
    	return CheckNetwork.is3G(this);
    }
}
