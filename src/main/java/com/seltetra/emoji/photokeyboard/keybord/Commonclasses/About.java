/*
 * Shows the about screen and fills its version label with this package's versionName, read from
 * the package manager. If the package lookup throws NameNotFoundException, the stack trace is
 * printed and a short toast reports the failure instead.
 */
package com.seltetra.emoji.photokeyboard.keybord.Commonclasses;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.seltetra.emoji.photokeyboard.keybord.R;

public class About extends AppCompatActivity {
    Appdata mydata = Appdata.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView tv = (TextView) findViewById(R.id.versionname);
            // Joining with an empty string turns a null versionName into the text "null" rather
            // than passing null to setText.
            tv.setText("" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Couldn't find correct VersionName", Toast.LENGTH_SHORT).show();
        }

    }

}
