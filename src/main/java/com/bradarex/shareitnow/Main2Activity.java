/*
 * Shows one tip: the body and heading arrive as intent extras and go into two text views, with a
 * banner above them from the ad network picked earlier. The network choice and unit ids are read
 * from static fields of Main3Activity rather than from this activity's own intent, so
 * Main3Activity.onCreate must have run in the same process first.
 */
package com.bradarex.shareitnow;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Main2Activity extends AppCompatActivity {


    private AdView adView;
    private com.google.android.gms.ads.AdView mAdView;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private final String TAG = Main2Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
       setContentView(R.layout.activity_main2);


        // Reads the ad settings Main3Activity stored statically; if Main3Activity has not run in
        // this process, appchoice is still "" and no banner is shown.
        if (Main3Activity.appchoice.equals("0")) {
            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Main3Activity.appbanner);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            if(mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
                mAdView.loadAd(adRequest);
            }
            LinearLayout addView=findViewById(R.id.ad);
            addView.addView(mAdView);

        }else if(Main3Activity.appchoice.equals("1")){
           // Facebook branch: the banner is created with the stored placement id and added to the
           // layout before loadAd is called.
           adView = new AdView(this, Main3Activity.appfbbanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            LinearLayout addView=findViewById(R.id.ad);
            addView.addView(adView);
            adView.loadAd();

        }

        TextView txt=findViewById(R.id.text);
        TextView title=findViewById(R.id.title);
        // Lets a tip longer than the view scroll inside the text view itself.
        txt.setMovementMethod(new ScrollingMovementMethod());
        // The keys tip and title must match the extras put by whichever activity starts this one;
        // a missing extra gives null, which the view shows as empty text.
        txt.setText(intent.getStringExtra("tip"));
        title.setText(intent.getStringExtra("title"));



    }
}
