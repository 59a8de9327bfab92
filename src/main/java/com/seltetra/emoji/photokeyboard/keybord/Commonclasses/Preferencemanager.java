/*
 * Application subclass that opens a private SharedPreferences file in onCreate and exposes static
 * getters and setters for a launch counter, a date int, two flags and two paths. It also keeps two
 * Bitmaps in instance fields. The static accessors work only after onCreate has run, and each
 * setter commits synchronously.
 */
package com.seltetra.emoji.photokeyboard.keybord.Commonclasses;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

public class Preferencemanager extends Application {
    final String MY_PREFS_NAME = "songcutter";
    /**
     * Static so the static accessors can reach them; both are null until onCreate, so any accessor
     * called earlier throws NullPointerException.
     */
    static SharedPreferences sharedpreferences;
    static SharedPreferences.Editor editor;
     Bitmap image, bitmap_forground;


    public Bitmap getImage() {
        return image;
    }

    /**
     * Returns the bitmap it stores, so the call can be used inside an expression.
     */
    public Bitmap setImage(Bitmap image) {

        this.image = image;
        return image;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        sharedpreferences = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    final static String counter = "counter";


    static public void setAppALaunchCount(int count) {

        // commit writes to disk synchronously on the calling thread before returning.
        editor.putInt(counter, count).commit();
    }

    static public int getAppALaunchCount() {
        // Returns 0 when no count has been saved.
        return sharedpreferences.getInt(counter, 0);
    }

    final static String today = "today";

    static public void setdate(int date) {

        editor.putInt(today, date).commit();
    }

    static public int getDate() {
        return sharedpreferences.getInt(today, 0);
    }

    static public void setcheck(boolean check) {

        // The flags are stored under the literal keys "check" and "check1", and both read as false
        // until set.
        editor.putBoolean("check", check).commit();
    }

    static public boolean getcheck() {
        return sharedpreferences.getBoolean("check", false);
    }

    static public void setcheckaudio(boolean checkAudio) {

        editor.putBoolean("check1", checkAudio).commit();
    }

    static public boolean getcheckaudio() {
        return sharedpreferences.getBoolean("check1", false);
    }

    final static String location = "location";

    static public void setFileLocation(String path) {

        editor.putString(location, path).commit();
    }

    static public String getFileLocation() {
        // When no path has been saved, defaults to the external storage root path with a trailing
        // slash.
        return sharedpreferences.getString(location, Environment.getExternalStorageDirectory().getPath() + "/");
    }

    final static String locationAudio = "locationAudio";

    static public void setFileLocationAudio(String path) {

        editor.putString(locationAudio, path).commit();
    }

    static public String getFileLocationAudio() {
        // When nothing has been saved, defaults to a fixed path string.
        return sharedpreferences.getString(locationAudio, "/sdcard/media/audio");
    }
}
