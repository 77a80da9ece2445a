/*
 * Static helpers that any screen can call with itself as argument: one sets a window's background
 * from the saved colour preference, one checks for a camera and warns with a toast, and a constant
 * gives the folder where pet pictures are kept. The class extends Activity, but none of the
 * helpers uses an instance of it.
 */
package com.norderio.thecatapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class BaseActivity extends Activity {

    /* 
     * Applies to all activities and fragments.
     * @param activity a subclass of Activity
     */
    public static void applyBackgroundColor(Activity activity) {
        // initialize the settings defaults
        // Third argument of false specifies that these values should only be
        // set if the
        // preferences were to have no values stored already.
        PreferenceManager.setDefaultValues(activity, R.xml.settings, false);
        // Read after setDefaultValues, so even a first run sees the defaults from R.xml.settings.
        SharedPreferences backgroundColor =  PreferenceManager.getDefaultSharedPreferences(activity);
        
        // Default is White
        int backgroundColorValue = backgroundColor.getInt("backgroundcolor", Color.WHITE);
       // Set on the decor view, so the colour lies behind the whole window; it is read only here,
       // so a screen shows a changed colour only after calling this again.
       activity.getWindow().getDecorView().setBackgroundColor(backgroundColorValue);
    }

    /**
     * Shows a toast when the device has no camera, so callers only need to stop on false.
     */
    public static boolean checkCameraFeature(Context context){
	// FEATURE_CAMERA means a camera facing away from the screen, so a device with only a front
	// camera also gets false and the toast.
	if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
		Toast.makeText(context, context.getString(R.string.no_camera), Toast.LENGTH_LONG).show();
		return false;
	}else return true;
    }
    
    /**
     * Built once when the class loads, from the external storage root at that moment.
     */
    public static final String picturesDirectory = Environment.getExternalStorageDirectory() + "/Android/data/com.norderio.thecatapp/pictures";
}
