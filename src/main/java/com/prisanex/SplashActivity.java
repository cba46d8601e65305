/*
 * First screen. It fills the shared style lists, stores app settings and the ad counter, starts
 * the ad SDK when online, loads favourites, then opens MainActivity and finishes. Settings are
 * stored before initAds reads the placement id, and initStyleData creates the favourites list
 * before updateListFavouriteData fills it.
 */
package com.prisanex;

import android.os.Bundle;

import com.facebook.ads.AudienceNetworkAds;
import com.prisanex.Models.DataInfo;
import com.prisanex.Models.SettingResponse;
import com.prisanex.Utils.AppConst;
import com.prisanex.Utils.AppStyles;
import com.prisanex.Utils.AppUtils;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    private static int SPLASH_TIME_OUT = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initStyleData();
        gotoNext();
    }

    private void initStyleData() {
        AppConst.favouriteList = new ArrayList<>();
        AppConst.textStylishList = new ArrayList<>();
        int index = 0;
        Boolean isFav = false;
        // Makes length+20 entries with ids and titles numbered from 1; for example, 10 styles give
        // "Style 1" to "Style 30". The number list below makes exactly one entry per number style.
        while (index < AppStyles.textStylesArray.length + 20) {
            index++;
            AppConst.textStylishList.add(new DataInfo(index, "Style " + index, "", isFav));
        }

        AppConst.numberStylishList = new ArrayList<>();
        index = 0;
        while (index < AppStyles.numberStylesArray.length) {
            index++;
            AppConst.numberStylishList.add(new DataInfo(index, "Style " + index, "", isFav));
        }
    }

    private void gotoNext() {
        SettingResponse settingResponse = new SettingResponse();
        settingResponse.setAppId("YOUR_FACEBOOK_APP_ID");
        settingResponse.setBannerAdsId("YOUR_BANNER_PLACEMENT_ID");
        settingResponse.setPopAdsId("YOUR_INTERSTITIAL_PLACEMENT_ID");
        settingResponse.setNativeAdsId("YOUR_BANNER_PLACEMENT_ID");
        settingResponse.setPrivacyPolicyLink("https://policy.example/privacy-policy");
        preferenceHelper.setSettingData(settingResponse);

        //Load counter for ads
        preferenceHelper.setAdCounter(2);

        if(AppUtils.isNetworkAvailable(SplashActivity.this)){
            try {
                // Any failure while starting the SDK or setting up ads is printed, and the splash
                // still goes on to the main screen.
                AudienceNetworkAds.initialize(this);
                initAds();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        baseActivity.updateListFavouriteData();
        gotoMainActivity();
    }

}
