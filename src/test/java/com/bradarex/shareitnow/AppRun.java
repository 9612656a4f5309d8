package com.bradarex.shareitnow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, not a test: starts the launcher activity, lets its 3 s go by, then starts each
 * activity that the app starts until none comes, printing each screen and the texts it shows.
 * Run: mvn -q test -Dtest=AppRun -Dsettings.url=http://127.0.0.1:8080/app/settings.json
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends when a screen starts nothing within 5 s, because awaitStarted then returns
        // null.
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = ScreensTest.open(screen, intent);
            // Runs 3 s of main-looper time so that a screen that starts the next one after a
            // delay, as the launcher does, gets there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println(screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            intent = SplashTest.awaitStarted(activity, 5000);
        }
    }

    private static void print(View view) {
        // An empty TextView prints nothing. Only ViewGroups are walked into, so a TextView's
        // children are never visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
