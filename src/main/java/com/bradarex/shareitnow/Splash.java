package com.bradarex.shareitnow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry screen. It starts the ad and push SDKs, waits 3 s, then fetches the remote ad
 * configuration and forwards it to Main3Activity.
 */
public class Splash extends AppCompatActivity {
    private RequestQueue requestQueue;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Audience Network is started here, before any Facebook ad object is created on a
        // later screen.
        AudienceNetworkAds.initialize(this);
        requestQueue = Volley.newRequestQueue(this);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // The 3000 ms delay keeps the splash visible. The task and the request are cancelled when
        // this splash is destroyed, so a recreated splash alone goes on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchSettings();

            }
        },3000);




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        requestQueue.cancelAll(request -> true);
    }

    // Fetches the ad configuration and passes it on to Main3Activity
    private void fetchSettings() {
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, System.getProperty("settings.url", "https://config.example/app/settings.json"), null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Only the first element of "data" is read, and every key must be present. A
                    // missing key throws, the exception is just printed, and the app stays on the
                    // splash.
                    JSONArray jsonArray = response.getJSONArray("data");
                    JSONObject settings = jsonArray.getJSONObject(0);
                    String banner = settings.getString("banner");
                    String inter = settings.getString("inter");
                    String fbinter = settings.getString("fbinter");
                    String fbbanner = settings.getString("fbbanner");
                    String appokey = settings.getString("appokey");
                    String choice = settings.getString("choice");
                    Log.d("MyApp", "a -- " + inter);
                    Log.d("MyApp", "a -- " + banner);

                    Intent intent = new Intent(Splash.this, Main3Activity.class);
                    intent.putExtra("banner", banner);
                    intent.putExtra("inter", inter);
                    intent.putExtra("fbbanner", fbbanner);
                    intent.putExtra("fbinter", fbinter);
                    intent.putExtra("appokey", appokey);
                    intent.putExtra("choice", choice);
                    // Main3Activity receives every value as a string extra, including "choice",
                    // which later screens compare with "0", "1" and "2".
                    Splash.this.startActivity(intent);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error there is no retry beyond the policy below; the start screen
                // opens with no ad network, as for an unknown choice.
                error.printStackTrace();
                Splash.this.startActivity(new Intent(Splash.this, Main3Activity.class).putExtra("choice", ""));
            }
        });
        // The timeout starts at Volley's default 2500 ms and is retried with its default count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }




}
