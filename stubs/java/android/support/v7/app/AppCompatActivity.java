// Stand-in for the support library's AppCompatActivity (appcompat-v7), which no reachable registry serves: an Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
