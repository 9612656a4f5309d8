// Stand-in for androidx.appcompat's AppCompatActivity, which no reachable registry serves: a plain
// framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Has no AppCompat features, unlike the library.
 */
public class AppCompatActivity extends Activity {
}
