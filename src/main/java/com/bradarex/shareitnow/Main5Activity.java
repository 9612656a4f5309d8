/*
 * Shows a welcome line built from the "name" extra and runs ads from one of three networks, picked
 * by the static Main3Activity.appchoice string ("0", "1" or "2"), with unit ids read from
 * Main3Activity's static fields. onCreate preloads an interstitial for choices "0" and "1" and
 * places or shows a banner. goToAct1 opens MainActivity, showing a loaded interstitial first and
 * starting the activity from that network's close callback, or navigating at once when no ad is
 * ready. Every branch calls equals on appchoice, so it must be set before this activity is
 * created.
 */
package com.bradarex.shareitnow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Main5Activity extends AppCompatActivity {

    /**
     * Created only when appchoice is "0". It stays null otherwise, and goToAct1 uses it only on
     * that same branch.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Facebook banner and interstitial, created only when appchoice is "1".
     */
    private com.facebook.ads.AdView adView;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private final String TAG = Main5Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);

        // Loading here gives the interstitial time to be ready by the time goToAct1 checks it.
        if (Main3Activity.appchoice.equals("0")) {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Main3Activity.appinter);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }else if(Main3Activity.appchoice.equals("1")){
            interstitialAd = new com.facebook.ads.InterstitialAd(this, Main3Activity.appfbinter);
            interstitialAd.loadAd();
        }

        if (Main3Activity.appchoice.equals("0")) {

            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Main3Activity.appbanner);

            // The banner loads with a request that carries a test device id.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();

            // The ad size was set to BANNER just above, so getAdSize is not null and the load
            // runs.
            if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                mAdView.loadAd(adRequest);
            }

            // The view with id ad hosts whichever banner is built. It is added after the load call
            // has been made.
            LinearLayout layout = findViewById(R.id.ad);
            layout.addView(mAdView);

        }else if (Main3Activity.appchoice.equals("1")) {

            // The Facebook banner is added to the layout before loadAd, the reverse of the AdMob
            // branch.
            adView = new com.facebook.ads.AdView(this, Main3Activity.appfbbanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            LinearLayout layout = findViewById(R.id.ad);
            layout.addView(adView);


            adView.loadAd();
        }else if (Main3Activity.appchoice.equals("2")) {
            // Appodeal draws this ad with type code 8 itself, so no view is added to the layout.
            Appodeal.show(this, 8);
        }

        // If the extra is absent, getStringExtra returns null and the text reads "Hey Mr : null".
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        TextView wel = findViewById(R.id.welcome);
        wel.setText("Hey Mr : "+name);
    }
    public void goToAct1(View v){
        // Built once and captured by the callbacks below, so navigating now or after the ad closes
        // opens the same screen.
        Intent intent = new Intent(this,MainActivity.class);
        if (Main3Activity.appchoice.equals("0")) {
            // When an ad is shown, navigation waits for onAdClosed. Otherwise the activity starts
            // right away, and the listener set below only matters for a later show.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(intent);
            }
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // Reloads before leaving, so a later call can find a fresh ad loaded.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    startActivity(intent);
                }

                public void onAdFailedToLoad(int errorCode) {
                }

                public void onAdLoaded() {
                }

                public void onAdOpened() {
                }

            });
        }else if (Main3Activity.appchoice.equals("1")){
            // Same pattern for Facebook. Navigation happens either here or in
            // onInterstitialDismissed, not both, for one click.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(intent);
            }

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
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
        }else if (Main3Activity.appchoice.equals("2")){
            // Code 3 is used for both the check and the show. Callbacks are registered only after
            // a show, and each of the three terminal callbacks clears them before navigating, so
            // one shown ad starts the activity once.
            if (Appodeal.isLoaded(3)) {
                Appodeal.show(this, 3);
                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialLoaded(boolean b) {

                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        Appodeal.setInterstitialCallbacks(null);
                        startActivity(intent);
                    }

                    @Override
                    public void onInterstitialShown() {

                    }

                    @Override
                    public void onInterstitialShowFailed() {
                        Appodeal.setInterstitialCallbacks(null);
                        startActivity(intent);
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
                    public void onInterstitialExpired() {

                    }
                });
            } else {
                startActivity(intent);
            }
        }else{
            // Any other appchoice value, such as the empty string Splash passes on a network
            // error, navigates with no ad.
            startActivity(intent);
        }
    }
}
