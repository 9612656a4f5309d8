/*
 * Lists tips behind five buttons plus a sixth entry behind the "down" button, each opening
 * Main2Activity with a title and text from DAOTips.lt, and puts an interstitial from the network
 * chosen by Main3Activity.appchoice in front of the navigation. onCreate preloads interstitials
 * and places a banner the same way Main5Activity does. The six click listeners share one Intent,
 * overwrite its "tip" and "title" extras, and hand it to admob, fbaud or appo. Each of those adds
 * "ad" and either shows an interstitial and navigates from its close callback, or navigates at
 * once. goToMyApp opens this app's store page, falling back from a store URI to a web URL and then
 * to a toast.
 */
package com.bradarex.shareitnow;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class MainActivity extends AppCompatActivity {

    /**
     * Created and loaded for every appchoice, unlike the Facebook interstitial. admob reads it
     * only when appchoice is "0".
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private com.google.android.gms.ads.AdView mAdView;

    private com.facebook.ads.AdView adView;
    /**
     * Non-null only when appchoice is "1", which is also the only case in which fbaud dereferences
     * it.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;


    private final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Preloading here lets isLoaded in admob be true by the time a tip is clicked.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Main3Activity.appinter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        if (Main3Activity.appchoice.equals("1")) {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, Main3Activity.appfbinter);
            interstitialAd.loadAd();
        }

        // Banner setup matches Main5Activity. The container with id ad receives an AdMob or
        // Facebook banner, while Appodeal shows type code 8 itself.
        if (Main3Activity.appchoice.equals("0")) {

            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Main3Activity.appbanner);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();

            if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                mAdView.loadAd(adRequest);
            }

            LinearLayout layout = findViewById(R.id.ad);
            layout.addView(mAdView);

        }else if (Main3Activity.appchoice.equals("1")) {

            adView = new com.facebook.ads.AdView(this, Main3Activity.appfbbanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            LinearLayout layout = findViewById(R.id.ad);
            layout.addView(adView);


            adView.loadAd();
        }else if (Main3Activity.appchoice.equals("2")) {
            Appodeal.show(this, 8);
        }

        // The instance is thrown away. Only its constructor's effect on the static DAOTips.lt map
        // matters, and the handlers below read keys 1 to 6 from that map.
        new DAOTips();

        Button one = findViewById(R.id.tip1);
        Button two = findViewById(R.id.tip2);
        Button three = findViewById(R.id.tip3);
        Button four = findViewById(R.id.tip4);
        Button five = findViewById(R.id.tip5);
        Button makeApp = findViewById(R.id.down);

        // One shared intent. putExtra replaces existing keys, so clicking tip 3 after tip 1 sends
        // entry 3's title and text, while "ad" stays as set by the last network call.
        final Intent intent = new Intent(this, Main2Activity.class);
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keys start at 1, and the makeApp button reads key 6.
                Tips t = DAOTips.lt.get(1);
                intent.putExtra("tip", t.getTip());
                intent.putExtra("title", t.getTitle());

                if (Main3Activity.appchoice.equals("0")) {
                    admob(intent);
                }else  if (Main3Activity.appchoice.equals("1")) {
                   fbaud(intent);
                }else  if (Main3Activity.appchoice.equals("2")) {
                    appo(intent);
                }else{
                    startActivity(intent);
                }
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Key 2 must be present. A missing key makes get return null, and t.getTip() would
                // then throw.
                Tips t = DAOTips.lt.get(2);
                intent.putExtra("tip", t.getTip());
                intent.putExtra("title", t.getTitle());
                if (Main3Activity.appchoice.equals("0")) {
                    admob(intent);
                }else  if (Main3Activity.appchoice.equals("1")) {
                    fbaud(intent);
                }else  if (Main3Activity.appchoice.equals("2")) {
                    appo(intent);
                }else{
                    startActivity(intent);
                }
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same dispatch as the other buttons, differing only in the key read.
                Tips t = DAOTips.lt.get(3);
                intent.putExtra("tip", t.getTip());
                intent.putExtra("title", t.getTitle());
                if (Main3Activity.appchoice.equals("0")) {
                    admob(intent);
                }else  if (Main3Activity.appchoice.equals("1")) {
                    fbaud(intent);
                }else  if (Main3Activity.appchoice.equals("2")) {
                    appo(intent);
                }else{
                    startActivity(intent);
                }
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tips t = DAOTips.lt.get(4);
                intent.putExtra("tip", t.getTip());
                intent.putExtra("title", t.getTitle());
                if (Main3Activity.appchoice.equals("0")) {
                    admob(intent);
                }else  if (Main3Activity.appchoice.equals("1")) {
                    fbaud(intent);
                }else  if (Main3Activity.appchoice.equals("2")) {
                    appo(intent);
                }else{
                    startActivity(intent);
                }
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tips t = DAOTips.lt.get(5);
                intent.putExtra("tip", t.getTip());
                intent.putExtra("title", t.getTitle());
                if (Main3Activity.appchoice.equals("0")) {
                    admob(intent);
                }else  if (Main3Activity.appchoice.equals("1")) {
                    fbaud(intent);
                }else  if (Main3Activity.appchoice.equals("2")) {
                    appo(intent);
                }else{
                    startActivity(intent);
                }
            }
        });
        makeApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download button goes through the same ad flow and also opens Main2Activity.
                Tips t = DAOTips.lt.get(6);
                intent.putExtra("tip", t.getTip());
                intent.putExtra("title", t.getTitle());
                if (Main3Activity.appchoice.equals("0")) {
                    admob(intent);
                }else  if (Main3Activity.appchoice.equals("1")) {
                    fbaud(intent);
                }else  if (Main3Activity.appchoice.equals("2")) {
                    appo(intent);
                }else{
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Adds "ad" = appchoice to the intent. Then it shows a loaded interstitial, or navigates at
     * once.
     */
    private void admob(Intent intent){
        intent.putExtra("ad", Main3Activity.appchoice);
        // A shown ad defers navigation to onAdClosed. With no ad loaded, the activity starts
        // immediately.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startActivity(intent);
        }

        // The listener is set on each call and replaces the previous one. Each closure captures
        // the same shared intent, so it carries whatever extras the last click wrote.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Starts a new load before leaving, so a later tip click can show an ad again.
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

    }
    private void fbaud(Intent intent){
        intent.putExtra("ad", Main3Activity.appchoice);
        // The Facebook path mirrors admob: show and wait for onInterstitialDismissed, or start
        // now.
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
                // Reloads after dismissal so the next click can find an ad ready, then navigates.
                interstitialAd.loadAd();
                startActivity(intent);

            }

            // A load error only logs. The current click has already navigated through the
            // isAdLoaded check above.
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
    }
    /**
     * Appodeal version. As in Main5Activity, the callbacks are set only when an ad was shown, and
     * the first of them to start the intent unsets them.
     */
    private void appo(Intent intent){
        intent.putExtra("ad", Main3Activity.appchoice);
        // Code 3 names the Appodeal ad type both checked and shown.
        if (Appodeal.isLoaded(3)) {
            Appodeal.show(this, 3);
        }else{
            startActivity(intent);
            return;
        }
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {

            }

            @Override
            public void onInterstitialFailedToLoad() {
                // Clearing the callbacks before navigating stops a later event from starting the
                // activity a second time.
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
    }

    /**
     * The store URI scheme is tried first, for example the market details URI plus
     * getPackageName() when googlePlay is true. If no app handles it, ActivityNotFoundException
     * leads to the web URL, and if that also fails a toast is shown.
     */
    public void goToMyApp(boolean googlePlay){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((googlePlay ? "market://details?id=" : "amzn://apps/android?p=") + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            try{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((googlePlay ? "http://play.google.com/store/apps/details?id=" : "http://www.amazon.com/gp/mas/dl/android?p=") + getPackageName())));
            }catch (ActivityNotFoundException anfe1) {
                Toast.makeText(this, "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * A View-taking overload for use as a click handler. It always takes the Google Play branch.
     */
    public void goToMyApp(View view) {
        goToMyApp(true);    // True if Google Play, false if Amazon Store.
    }
}
