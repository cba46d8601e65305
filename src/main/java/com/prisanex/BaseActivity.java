/*
 * Shared base for the app's screens. onCreate sets up the preference helper, the database handler
 * and tinted system bars, and the other methods reuse them for rating, sharing, feedback, the
 * privacy link, banner and interstitial ads, and reloading favourites. Ad ids and the privacy link
 * come from the setting data stored in preferenceHelper, so setSettingData must run before
 * initAds, loadBannerAds or privacyPolicy. The interstitial ad, its listener and preferenceHelper
 * are static, so every screen shares one of each; they are replaced each time a screen is created
 * or initAds runs.
 */
package com.prisanex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prisanex.Utils.AppConst;
import com.prisanex.Utils.AppUtils;
import com.prisanex.Utils.DatabaseHandler;
import com.prisanex.Utils.PreferenceHelper;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "DELTA";
    public DatabaseHandler databaseHandler;
    public BaseActivity baseActivity;
    public int spacingInPixels;
    /**
     * Static, so the helper created by the most recent onCreate is the one that every screen and
     * any static caller sees.
     */
    public static PreferenceHelper preferenceHelper;

    /**
     * Only initAds sets these two fields, and only when the network is available at that moment;
     * until then both stay null.
     */
    private static InterstitialAdListener interstitialAdListener;
    private static InterstitialAd interstitialAd;

    static {
        // Lets vector drawable resources be used through compat views on older platform versions;
        // the static initialiser applies it before any activity inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = BaseActivity.this;
        spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_spacing);
        preferenceHelper = new PreferenceHelper(BaseActivity.this);
        databaseHandler = new DatabaseHandler(BaseActivity.this);
        // The window bar colour setters exist only from API 21, so older devices keep the theme's
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(BaseActivity.this, R.color.app_header));
            getWindow().setStatusBarColor(ContextCompat.getColor(BaseActivity.this, R.color.app_header));
        }
    }

    public void gotoMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        // Finishing removes the current screen from the back stack, so Back on the main screen
        // does not return to it.
        finish();
    }

    //========================================
    //============ App Common Event ==========
    //========================================

    // Used to redirect play store page for app rating
    public void rateApp() {

        try {
            // First tries the store app's market scheme; if no app handles it, startActivity
            // throws ActivityNotFoundException and the catch opens the same listing as a web page
            // instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    // Used to create share intent and share app link to friend's
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName());
        shareIntent.setType("text/plain");
        try {
            // The chooser lets the user pick the target app; if nothing can take plain text, the
            // exception is swallowed and nothing happens.
            startActivity(Intent.createChooser(shareIntent, "Share App via..."));
        } catch (ActivityNotFoundException ex) { }
    }

    // Used to create send email intent and open mail app for sending email
    public void feedbackApp() {
        String email = "feedback@app.example";
        Uri uri = Uri.parse("mailto:" + email);
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps; the subject is
        // prefilled and the body is left empty.
        Intent goToEmail = new Intent(Intent.ACTION_SENDTO, uri);
        goToEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback for  " + getString(R.string.app_name));

        try {
            startActivity(goToEmail);
        } catch (ActivityNotFoundException e) { // Nothing installed to handle email
            Toast.makeText(getApplicationContext(), "There are no email app installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void privacyPolicy() {
        // Does nothing when no setting data has been stored; any failure to open the link is only
        // printed.
        if(preferenceHelper.getSettingData() != null){
            Uri uri = Uri.parse(preferenceHelper.getSettingData().getPrivacyPolicyLink());
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the interstitial for the stored placement id and a listener that only logs its
     * lifecycle events; it does not load the ad, because loadPopupAds does that and passes this
     * listener. With no network nothing is created and the static fields keep their previous
     * values.
     */
    public void initAds() {
        if (AppUtils.isNetworkAvailable(BaseActivity.this)) {
            interstitialAd = new InterstitialAd(this, preferenceHelper.getSettingData().getPopAdsId());
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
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
            };
        }
    }

    public void loadBannerAds(LinearLayout linearAds) {
        try {
            // Without a network the container is left as it was. Otherwise earlier views are
            // removed first, so repeated calls keep a single banner, and the container is made
            // visible before the 50dp banner starts loading. Any failure is printed and ignored.
            if (!AppUtils.isNetworkAvailable(BaseActivity.this)) return;
            linearAds.removeAllViews();
            AdView adView = new AdView(this, preferenceHelper.getSettingData().getBannerAdsId(), AdSize.BANNER_HEIGHT_50);
            linearAds.setVisibility(View.VISIBLE);
            linearAds.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts calls in AppConst.openCounter against the stored ad counter: one call before the
     * threshold it starts loading, and at the threshold it resets and shows the ad if it has
     * loaded. With counter 2 and openCounter 0: call 1 only increments it to 1; call 2 matches
     * 2-1, loads the ad and moves to 2; call 3 meets 2>=2, resets, shows the ad and moves to 1.
     * From then on, calls alternate between load and show.
     */
    public void loadPopupAds() {
        try {
            if (AppConst.openCounter >= preferenceHelper.getAdCounter()) {
                AppConst.openCounter = 0;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            } else {
                if (AppConst.openCounter == preferenceHelper.getAdCounter() - 1) {
                    if(!AppUtils.isNetworkAvailable(BaseActivity.this)) return;
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }
            }
            // This also runs after the reset, so after a show the counter is 1, not 0.
            AppConst.openCounter++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shared favourites list in place from the database, so anything holding the same
     * list object sees the new contents; clearing it first prevents duplicates.
     */
    public void updateListFavouriteData() {
        AppConst.favouriteList.clear();
        DatabaseHandler db = new DatabaseHandler(baseActivity);
        AppConst.favouriteList.addAll(db.getAllItem());
    }

}
