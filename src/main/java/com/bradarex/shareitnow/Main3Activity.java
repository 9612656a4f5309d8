/*
 * Reads ad settings from its launching intent, publishes them through public static fields, and
 * puts an interstitial ad on the way to Main4Activity. The choice extra selects the network: "0"
 * uses Google ads, "1" Facebook Audience Network, "2" Appodeal, and any other value shows no ad.
 * onCreate first loads the interstitial and then places a banner in the ad container. The start
 * button later shows that interstitial if it is ready, or opens Main4Activity at once.
 * Main2Activity and Main4Activity read the same static fields, so this onCreate has to run before
 * them in the process.
 */
package com.bradarex.shareitnow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Main3Activity extends AppCompatActivity {
    Button btn;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Ad unit ids and the Appodeal key are copied from the intent extras in onCreate; they stay
     * set for the other activities until the next onCreate overwrites them.
     */
    public static String appbanner;
    public static String appinter;
    public static String appfbinter;
    public static String appfbbanner;
    public static  String appokey;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private final String TAG = Main4Activity.class.getSimpleName();
    /**
     * Starts as the empty string, so the equals checks in other activities fall through to no ad
     * before this activity has run; onCreate replaces it with the choice extra.
     */
    public static String appchoice = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        appbanner=getIntent().getStringExtra("banner");
        appinter=getIntent().getStringExtra("inter");
        appfbinter=getIntent().getStringExtra("fbinter");
        appfbbanner=getIntent().getStringExtra("fbbanner");
        appokey=getIntent().getStringExtra("appokey");
        appchoice=getIntent().getStringExtra("choice");

        // Interstitials are requested as soon as the screen opens, so one may be ready by the time
        // the start button is pressed.
        if(appchoice.equals("0")){
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(appinter);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }
        else  if(appchoice.equals("1")){
            interstitialAd = new InterstitialAd(this, appfbinter);
            interstitialAd.loadAd();

        }
        else  if(appchoice.equals("2")){
            // Appodeal is initialized here with the stored key, ahead of the show and isLoaded
            // calls below and in the click handler; 135 and true are passed as they stand.
            Appodeal.initialize(this, appokey, 135, true);

        }


        if (appchoice .equals("0")) {
            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(appbanner);
            // The banner loads with a request that carries a test device id.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            if(mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                mAdView.loadAd(adRequest);
            }
             // The banner goes into the LinearLayout with id ad, so the layout must contain that
             // view.
             LinearLayout addView=findViewById(R.id.ad);
           addView.addView(mAdView);

        }else if(appchoice.equals("1")){
            Log.d("dd",appfbinter);
            Log.d("dd",appfbbanner);
            // Facebook banner of size BANNER_HEIGHT_50 built from the stored placement id, added
            // to the container, then loaded.
            adView = new AdView(this,appfbbanner,com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout addView=findViewById(R.id.ad);
            addView.addView(adView);
            adView.loadAd();

        } else  if(appchoice.equals("2")) {
            // For Appodeal no view is added to the container; this activity and ad type 8 are
            // passed to Appodeal.show.
            Appodeal.show(this, 8);
        }




        btn=findViewById(R.id.start);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new intent is built for each click; the listeners below capture it, so
                // navigation after an ad uses this same intent.
                Intent intent = new Intent(Main3Activity.this,Main4Activity.class);

                if (appchoice .equals("0")) {
                    Log.e(TAG,"Interstitial In If");
                    // If no Google interstitial is ready yet, navigation happens straight away and
                    // no ad is shown for this click.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {

                        startActivity(intent);
                    }

                    // The listener is set on every click and replaces the earlier one; only
                    // onAdClosed moves on, and it reloads first so a fresh ad is pending when the
                    // user returns and presses start again.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                            Log.e(TAG, "Interstitial ad lOADER.");
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                            Log.e(TAG, "Interstitial ad opened.");
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            Log.e(TAG, "Interstitial ad failed." + errorCode);

                        }

                        @Override
                        public void onAdClosed() {

                            Log.e(TAG, "Interstitial ad closed.");
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(intent);


                        }

                    });

                    Log.e(TAG, "Interstitial ad Last.");
                }  else  if(appchoice.equals("1")){
                    // Same pattern for Facebook: show the ad if it is loaded, else go straight to
                    // Main4Activity; the listener set next reloads and navigates when the ad is
                    // dismissed.
                    if (interstitialAd.isAdLoaded())
                    {
                        interstitialAd.show();
                    } else {
                        startActivity(intent);
                    }


                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial displayed callback
                            Log.e(TAG, "Interstitial ad displayed.");
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            Log.e(TAG, "Interstitial ad dismissed.");
                            interstitialAd.loadAd();
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                            Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                            Log.d(TAG, "Interstitial ad clicked!");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                            Log.d(TAG, "Interstitial ad impression logged!");
                        }
                    });

                } else  if(appchoice.equals("2")){
                    // Appodeal path: only when an ad of type 3 is loaded is it shown and are the
                    // callbacks registered; otherwise the button navigates immediately.
                    if (Appodeal.isLoaded(3)) {
                        Appodeal.show(Main3Activity.this, 3);
                        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                            @Override
                            public void onInterstitialLoaded(boolean isPrecache) {

                            }

                            @Override
                            public void onInterstitialFailedToLoad() {
                                // Each ending callback clears the global callbacks before
                                // navigating, so a later Appodeal event cannot start Main4Activity
                                // a second time from this handler.
                                Appodeal.setInterstitialCallbacks(null);
                                startActivity(intent);
                            }

                            @Override
                            public void onInterstitialShown() {

                            }

                            @Override
                            public void onInterstitialClicked() {

                            }

                            @Override
                            public void onInterstitialClosed() {
                                Appodeal.setInterstitialCallbacks(null);
                                startActivity(intent);
                            }

                            @Override
                            public void onInterstitialShowFailed() {
                                Appodeal.setInterstitialCallbacks(null);
                                startActivity(intent);
                            }

                            @Override
                            public void onInterstitialExpired() {

                            }
                        });

                    } else {
                        startActivity(intent);
                    }
                }  else{
                    // Any other choice value, including the initial empty string, goes straight to
                    // Main4Activity.
                    startActivity(intent);
                }


            }
        });




    }
}
