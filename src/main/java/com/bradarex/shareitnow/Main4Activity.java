/*
 * Collects a first name and passes it on to Main5Activity, putting an interstitial ad in between
 * when one is ready. It builds no ad settings of its own: the network and unit ids come from the
 * static fields of Main3Activity, with the same "0", "1" and "2" choice codes. onCreate preloads
 * the interstitial and adds a banner. goToAct5 checks the name field and then either shows the ad,
 * whose close callback does the navigation, or navigates directly.
 */
package com.bradarex.shareitnow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class Main4Activity extends AppCompatActivity {
    private com.google.android.gms.ads.AdView mAdView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * The log tag used in the Facebook interstitial callbacks.
     */
    private final String TAG = Main4Activity.class.getSimpleName();
    /**
     * Looked up at the end of onCreate; goToAct5 reads it, so goToAct5 can only work after
     * onCreate has run.
     */
    EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        // Depends on Main3Activity having set appchoice in this process; until then it is "" and
        // no ad is loaded.
        if (Main3Activity.appchoice.equals("0")) {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Main3Activity.appinter);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());


        } else if (Main3Activity.appchoice.equals("1")) {
            // Only Google and Facebook interstitials are created here; for choice "2" the click
            // path uses Appodeal as Main3Activity initialized it.
            interstitialAd = new InterstitialAd(this, Main3Activity.appfbinter);
            interstitialAd.loadAd();
        }
        // Banner setup repeats Main3Activity's: Google builds an AdView with the stored unit id,
        // Facebook a BANNER_HEIGHT_50 banner, and Appodeal shows ad type 8 without adding a view.
        if (Main3Activity.appchoice.equals("0")) {
            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Main3Activity.appbanner);
            // The banner loads with a request that carries a test device id.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            if(mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                mAdView.loadAd(adRequest);
            }
            LinearLayout addView = findViewById(R.id.ad);
            addView.addView(mAdView);
        } else if (Main3Activity.appchoice.equals("1")) {
            Log.d("dd", Main3Activity.appfbbanner);
            adView = new AdView(this, Main3Activity.appfbbanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout addView = findViewById(R.id.ad);
            addView.addView(adView);
            adView.loadAd();
        } else if (Main3Activity.appchoice.equals("2")) {
            Appodeal.show(this, 8);
        }

        name=findViewById(R.id.name);
    }

    public void goToAct5(View view) {


        // TextUtils.isEmpty is true for null or zero length, so a name made only of spaces passes
        // and is sent on.
        if (TextUtils.isEmpty(name.getText())) {
            // Marks the field with an error message and stays on this screen; no intent is built.
            name.setError("First name is required!");
        } else {
            // Final because the anonymous ad listeners below capture it to navigate after the ad.
            final  Intent intent = new Intent(this, Main5Activity.class);
            // The entered text travels under the extra key name, which the receiving activity has
            // to use.
            intent.putExtra("name",name.getText().toString());

            if (Main3Activity.appchoice.equals("0")) {
                // A ready Google interstitial is shown; otherwise Main5Activity opens at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    startActivity(intent);
                }

                // Set on each press, replacing the previous listener; onAdClosed reloads for the
                // next press and then opens Main5Activity with this press's intent.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.

                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        // The intent still holds the name captured at the press that registered
                        // this listener.
                        startActivity(intent);

                    }

                });
            } else  if(Main3Activity.appchoice.equals("1")){
                // Facebook path: show the ad if it is loaded, else navigate now; the dismissal
                // callback below reloads and navigates.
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
                        // Reloading before navigating leaves a new ad loading for when the user
                        // comes back to this screen.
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

            }  else  if(Main3Activity.appchoice.equals("2")){
                // Appodeal path: an ad of type 3 is shown only when loaded, then callbacks are
                // registered; each ending callback clears them and navigates once.
                if (Appodeal.isLoaded(3)) {
                    Appodeal.show(this, 3);
                    Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean isPrecache) {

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
            }   else {
                // Any other choice value, including the initial empty string, skips ads and
                // navigates directly.
                startActivity(intent);
            }
        }


    }

}
