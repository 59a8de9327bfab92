/*
 * Holds string keys and screen names as constants, plus process-wide mutable statics such as
 * screen size and counters. It also provides a lazily created singleton that carries an
 * InterstitialAd reference.
 */
package com.seltetra.emoji.photokeyboard.keybord.Commonclasses;

import com.google.android.gms.ads.InterstitialAd;

public class Appdata {
    public static final String SPLASH_SCREEN = "splash_screen";
    public static final String PASSWORD_CHECK_SCREEN = "password_check_screen";
    public static final String FIRST_TIME_PASSWORD_SET_SCREEN = "first_time_password_set_screen";
    public static final String PASSWORD_RECOVERY_SCREEN = "password_recovery_screen";
    public static final String PASSWORD_RECOVER_SET_SCREEN = "password_recover_set_screen";
    public static final String MAIN_SCREEN = "main_screen";

    public static final String ALL_APPS = "all_apps";
    public static final String LOCKED = "locked";
    public static final String UNLOCKED = "unlocked";

    public static final String NEW_APP_INSTALL_DIALOG_BOX = "new_app_install_dialog_box";

    public static final String NUM_OF_TIMES_APP_OPENED = "num_of_times_app_opened";
    public static final String APP_LOCK = "app_lock";

    public static final String PASSWORD = "password";
    public static final String QUESTION_NUMBER = "question_number";
    public static final String ANSWER = "answer";

    public static final String SELECTED_PHOTO = "SELECTED_PHOTO";
    public static final String IS_PASSWORD_SET = "is_password_set";

    /**
     * Public and non-final, so any code can replace or clear the shared instance.
     */
    public static Appdata instance;
    public static String default_file_location = "/storage/emulated/0/";

    public static final String MyPREFERENCES = "MyPreferences";

    /**
     * Zero until AdScreen's setScreenSize stores the display metrics; sizes derived from it before
     * that come out as zero.
     */
    public static int screenwidth = 0;
    public static int screenHeight = 0;
    public static int RateDialogVariable = 0;
    public static int saveVariable = 0;
    public static int adcounter = 0;
    public InterstitialAd mInterstitialAd;
    public static final String IS_RATED = "is_rated";

    /**
     * Returns the stored instance, creating it on the first call while the field is null; the
     * check is not synchronized.
     */
    public static Appdata getInstance() {
        if (instance == null) {
            instance = new Appdata();
        }
        return instance;
    }
}
