/*
 * Tests the Splash screen against a real HTTP server on the loopback address, started per test
 * with the JDK's HttpServer; the server's URL reaches the app through the settings.url system
 * property. launch opens Splash, advances the main looper 3 s, then polls in real time until the
 * screen starts another activity or the time limit passes. The server and its request counter
 * belong to each test instance. stop shuts the server and clears the property after every test, so
 * neither carries into the next one.
 */
package com.bradarex.shareitnow;

import static com.bradarex.shareitnow.ScreensTest.open;
import static com.bradarex.shareitnow.ScreensTest.started;
import static com.bradarex.shareitnow.ScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The six extras Splash passes to the Start screen, each taken from the same key of the first
     * object in the reply's data array.
     */
    private static final String[] KEYS = {"banner", "inter", "fbinter", "fbbanner", "appokey", "choice"};

    private HttpServer server;
    /**
     * Counts the requests the server handles, so a test can check how many times the app fetched
     * the settings.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /** Waits for the activity that the screen starts, idling the main looper for Volley's reply. */
    static Intent awaitStarted(Activity screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        // Each sleep gives Volley's worker thread time to finish and post its reply, and idle then
        // runs what was posted on the paused main looper. With 2000 ms this checks about 40 times,
        // checks once more after the limit, and returns null if nothing started.
        while ((next = started(screen)) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    private static String settings() throws IOException {
        // The relative path resolves against the JVM's working directory, so the tests must run
        // from the folder that holds stubs.
        return new String(Files.readAllBytes(Paths.get("stubs/config/app/settings.json")), StandardCharsets.UTF_8);
    }

    private String serve(String body) throws IOException {
        // Port 0 lets the system pick a free port; the returned URL uses the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/settings.json", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Every request gets the same body, with status 200 and its exact byte length,
            // whatever the method or query.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/settings.json";
    }

    private static Intent launch(String url, long millis) throws InterruptedException {
        // Set before Splash is created, so the screen built by open sees this URL.
        System.setProperty("settings.url", url);
        Splash splash = open(Splash.class, null);
        // Robolectric's main looper is paused, so its clock is moved on 3 s to run the tasks
        // Splash posted with a delay. The network reply still needs the real-time wait that
        // follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return awaitStarted(splash, millis);
    }

    @After
    public void stop() {
        if (server != null) {
            // stop(0) closes at once, without waiting for exchanges still running.
            server.stop(0);
        }
        System.clearProperty("settings.url");
    }

    @Test
    public void fullReplyOpensStartScreenWithTheSixValues() throws Exception {
        Intent next = launch(serve(settings()), 10000);
        assertEquals(Main3Activity.class.getName(), next.getComponent().getClassName());
        // The expected values come from the same file the server sends, so editing the file needs
        // no change here.
        JSONObject expected = new JSONObject(settings()).getJSONArray("data").getJSONObject(0);
        for (String key : KEYS) {
            assertEquals(expected.getString(key), next.getStringExtra(key));
        }
    }

    @Test
    public void replyMissingAKeyLeavesTheSplashAndNoServerOpensStartScreenWithoutAds() throws Exception {
        // Renaming the choice key gives a reply without it. No screen may start within 2 s, and
        // the counter shows the app made exactly one request.
        assertNull(launch(serve(settings().replace("\"choice\"", "\"chosen\"")), 2000));
        assertEquals(1, requests.get());

        int closed;
        // Binding port 0 and then closing the socket leaves a port where nothing listens, so the
        // app's request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Intent next = launch("http://127.0.0.1:" + closed + "/app/settings.json", 10000);
        Main3Activity start = open(Main3Activity.class, next);
        // The Start screen opened from that intent must show no banner and still lead to the name
        // screen.
        assertEquals(0, ((LinearLayout) start.findViewById(R.id.ad)).getChildCount());
        start.findViewById(R.id.start).performClick();
        assertEquals(Main4Activity.class.getName(), started(start).getComponent().getClassName());
    }

    @Test
    public void flowFromSplashToATip() throws Exception {
        // Each screen is opened with the intent the previous one started, so the six settings and
        // the name pass along as they would in the app.
        Intent next = launch(serve(settings()), 10000);
        Main3Activity start = open(Main3Activity.class, next);
        start.findViewById(R.id.start).performClick();
        Main4Activity nameScreen = open(Main4Activity.class, started(start));
        ((EditText) nameScreen.findViewById(R.id.name)).setText("Ann");
        tap(nameScreen, R.string.next);
        Main5Activity welcome = open(Main5Activity.class, started(nameScreen));
        tap(welcome, R.string.tips);
        MainActivity tips = open(MainActivity.class, started(welcome));
        tips.findViewById(R.id.tip1).performClick();
        Main2Activity tip = open(Main2Activity.class, started(tips));
        assertEquals("TIP 1", ((TextView) tip.findViewById(R.id.title)).getText().toString());
        // The TIP 1 button shows entry 1 of DAOTips.lt.
        assertEquals(DAOTips.lt.get(1).getTip(), ((TextView) tip.findViewById(R.id.text)).getText().toString());
    }
}
