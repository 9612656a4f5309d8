/*
 * Robolectric tests that drive each screen of the app on its own: they open it with a hand-made
 * intent, click a view and read the intent it starts. open, tap and started are shared with
 * SplashTest and AppRun. ShadowAppodeal replaces two static Appodeal calls for the test that names
 * it. It keeps the loaded flag and the last registered callbacks in static fields that the test
 * both writes and reads. Most tests set the static Main3Activity.appchoice before opening a screen
 * that gets no intent from the Start screen.
 */
package com.bradarex.shareitnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views and click listeners are ready when the test reads or clicks them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view that shows the given string, as a button bound by android:onClick. */
    static void tap(Activity screen, int label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view in the whole window whose text contains the
        // string, ignoring case.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // The first match is clicked; when nothing matches, get(0) throws
        // IndexOutOfBoundsException instead of failing an assertion.
        found.get(0).performClick();
    }

    static Intent started(Activity screen) {
        // Removes and returns the oldest started intent that no earlier call has read, or null.
        // Because each call consumes one, a null read after a non-null one proves there was a
        // single start.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The Appodeal SDK as a test sees it: an interstitial is cached when the test says so. */
    @Implements(Appodeal.class)
    public static class ShadowAppodeal {
        /**
         * The test sets this before a tap; isLoaded returns it whatever ad types it is asked
         * about.
         */
        static boolean loaded;
        /**
         * Holds only the listener set last, so closed and failed events go to whichever screen
         * registered most recently.
         */
        static InterstitialCallbacks callbacks;

        /**
         * Only this method and setInterstitialCallbacks are shadowed; other Appodeal calls, such
         * as show, still run the stub's empty bodies.
         */
        @Implementation
        protected static boolean isLoaded(int adTypes) {
            return loaded;
        }

        @Implementation
        protected static void setInterstitialCallbacks(InterstitialCallbacks interstitialCallbacks) {
            callbacks = interstitialCallbacks;
        }
    }

    /** Taps, lets the shown ad close, then has the SDK's reload of the next ad fail. */
    private static void assertOpensOnce(Activity screen, Runnable tap) {
        tap.run();
        // With a cached ad the tap must not start the next screen; the start is expected only once
        // the ad's close event is delivered.
        if (ShadowAppodeal.loaded) {
            assertNull(started(screen));
            ShadowAppodeal.callbacks.onInterstitialClosed();
        }
        // Consumes the one start, whether it came straight from the tap (no cached ad) or from the
        // close event.
        assertNotNull(started(screen));
        // The event is fired only when a listener was set. A failed reload of the next ad must not
        // start the screen a second time, which the final null check proves.
        if (ShadowAppodeal.callbacks != null) {
            ShadowAppodeal.callbacks.onInterstitialFailedToLoad();
        }
        assertNull(started(screen));
    }

    @Test
    @Config(shadows = ShadowAppodeal.class)
    public void appodealAdOpensTheNextScreenOnce() {
        // Choice 2 sends interstitials through Appodeal, so with loaded true each tap below must
        // wait for the ad's close.
        ShadowAppodeal.loaded = true;
        Main3Activity start = open(Main3Activity.class, new Intent().putExtra("choice", "2"));
        assertOpensOnce(start, () -> start.findViewById(R.id.start).performClick());
        // The later screens get no choice extra and are opened after the Start screen ran with
        // choice 2. Each is opened just before its taps, so the shadow holds its own callbacks.
        Main4Activity nameScreen = open(Main4Activity.class, null);
        ((EditText) nameScreen.findViewById(R.id.name)).setText("Ann");
        assertOpensOnce(nameScreen, () -> tap(nameScreen, R.string.next));
        Main5Activity welcome = open(Main5Activity.class, null);
        assertOpensOnce(welcome, () -> tap(welcome, R.string.tips));
        MainActivity tips = open(MainActivity.class, null);
        assertOpensOnce(tips, () -> tips.findViewById(R.id.tip1).performClick());
        // A second tap on the same tips screen, with no cached ad. The start must come straight
        // from the tap, and the callbacks kept from the first tap then fire a failed reload that
        // must start nothing.
        ShadowAppodeal.loaded = false;
        assertOpensOnce(tips, () -> tips.findViewById(R.id.tip2).performClick());
    }

    @Test
    public void startButtonOpensNameScreenThroughEachNetwork() {
        // Each row pairs a choice with the exact banner class the Start screen must put in
        // R.id.ad. Choice 0 gives the Google view and 1 the Audience Network view; 2 and the
        // unknown 7 give no banner.
        Object[][] cases = {
                {"0", com.google.android.gms.ads.AdView.class},
                {"1", com.facebook.ads.AdView.class},
                {"2", null},
                {"7", null}};
        for (Object[] c : cases) {
            // All five ad ids go with every row, so only the choice differs between cases.
            Intent intent = new Intent().putExtra("banner", "b").putExtra("inter", "i")
                    .putExtra("fbinter", "fi").putExtra("fbbanner", "fb").putExtra("appokey", "k")
                    .putExtra("choice", (String) c[0]);
            Main3Activity screen = open(Main3Activity.class, intent);
            LinearLayout ad = screen.findViewById(R.id.ad);
            assertEquals(c[1] == null ? 0 : 1, ad.getChildCount());
            if (c[1] != null) {
                assertEquals(c[1], ad.getChildAt(0).getClass());
            }
            // Appodeal is not shadowed here, so no interstitial is ever reported loaded, and the
            // click must start the name screen at once for every network.
            screen.findViewById(R.id.start).performClick();
            assertEquals(Main4Activity.class.getName(), started(screen).getComponent().getClassName());
        }
    }

    @Test
    public void nameScreenRequiresAName() {
        // Set by hand because this screen gets no intent carrying a choice.
        Main3Activity.appchoice = "0";
        Main4Activity screen = open(Main4Activity.class, null);
        EditText name = screen.findViewById(R.id.name);
        // Tapping Next with the field empty must set the error on the field and start nothing.
        tap(screen, R.string.next);
        assertEquals("First name is required!", name.getError().toString());
        assertNull(started(screen));

        name.setText("Ann");
        tap(screen, R.string.next);
        // With a name entered, the tap starts the welcome screen and passes the typed name in the
        // name extra.
        Intent next = started(screen);
        assertEquals(Main5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ann", next.getStringExtra("name"));
    }

    @Test
    public void welcomeScreenGreetsAndOpensTipsMenu() {
        Main3Activity.appchoice = "0";
        Main5Activity screen = open(Main5Activity.class, new Intent().putExtra("name", "Ann"));
        // The greeting is a fixed prefix followed by the name extra, so Ann gives "Hey Mr : Ann".
        assertEquals("Hey Mr : Ann", ((TextView) screen.findViewById(R.id.welcome)).getText().toString());
        tap(screen, R.string.tips);
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void tipsMenuOpensTheTipOfEachButton() {
        Main3Activity.appchoice = "0";
        MainActivity screen = open(MainActivity.class, null);
        // Each row is a button id and an index into DAOTips.lt: tip3 gives index 3 with title TIP
        // 3, and down gives index 6 with title DOWN-LOAD, as the ternary below picks.
        int[][] cases = {{R.id.tip3, 3}, {R.id.down, 6}};
        for (int[] c : cases) {
            // Both clicks happen on one screen; started consumes each intent, so the second read
            // sees only the second click.
            screen.findViewById(c[0]).performClick();
            Intent tip = started(screen);
            assertEquals(Main2Activity.class.getName(), tip.getComponent().getClassName());
            assertEquals(c[1] == 3 ? "TIP 3" : "DOWN-LOAD", tip.getStringExtra("title"));
            assertEquals(DAOTips.lt.get(c[1]).getTip(), tip.getStringExtra("tip"));
        }
    }

    @Test
    public void storePageFallsBackFromMarketToWebToToast() {
        Main3Activity.appchoice = "7";
        MainActivity screen = open(MainActivity.class, null);
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent. Before any resolver is added, both store links fail and the toast
        // is shown.
        shadowOf(screen.getApplication()).checkActivities(true);
        tap(screen, R.string.rate);
        assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.bradarex.shareitnow");
        Uri market = Uri.parse("market://details?id=com.bradarex.shareitnow");
        // Web is registered first, so the first pass shows the web link is used when market fails.
        // The second pass adds market while web still resolves and expects market, which proves
        // market is tried first.
        for (Uri store : new Uri[] {web, market}) {
            // A ResolveInfo with only a package and class name is enough for the shadow package
            // manager to resolve the view intent for that Uri.
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "store";
            app.activityInfo.name = "store.Open";
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), app);
            tap(screen, R.string.rate);
            assertEquals(store, started(screen).getData());
        }
    }

    @Test
    public void tipScreenShowsTitleAndText() {
        Main3Activity.appchoice = "0";
        Main2Activity screen = open(Main2Activity.class,
                new Intent().putExtra("title", "TIP 2").putExtra("tip", "Read more"));
        // The title and tip extras must appear unchanged in the two text views.
        assertEquals("TIP 2", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("Read more", ((TextView) screen.findViewById(R.id.text)).getText().toString());
    }

    /** A sandbox of its own is a new process: the tip screen is restored there before any other. */
    @Test
    @Config(instrumentedPackages = "com.bradarex.shareitnow")
    public void tipScreenRestoredInANewProcess() {
        // Only a title extra is given, and nothing sets appchoice in this sandbox. The ad
        // container must stay empty and the title must still show.
        Main2Activity screen = open(Main2Activity.class, new Intent().putExtra("title", "TIP 2"));
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ad)).getChildCount());
        assertEquals("TIP 2", ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }
}
