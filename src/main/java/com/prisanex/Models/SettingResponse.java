/*
 * Gson model of a settings object, where each field maps a snake_case JSON key through
 * @SerializedName to a String property with a getter and setter. PreferenceHelper saves and
 * restores it as JSON using a plain Gson instance, which ignores @Expose, so every field is
 * written and read. Numeric-looking values such as the ad counter are kept as strings, and callers
 * must parse them themselves.
 */
package com.prisanex.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("banner_ads_id")
    @Expose
    private String bannerAdsId;
    @SerializedName("native_ads_id")
    @Expose
    private String nativeAdsId;
    @SerializedName("pop_ads_id")
    @Expose
    private String popAdsId;
    @SerializedName("rewarded_ads_id")
    @Expose
    private String rewardedAdsId;
    /**
     * Stored as a string exactly as received, so any numeric use needs a parse step by whoever
     * reads it.
     */
    @SerializedName("pop_ads_counter")
    @Expose
    private String popAdsCounter;
    @SerializedName("privacy_policy_link")
    @Expose
    private String privacyPolicyLink;
    /**
     * Kept as the raw string from the data; its meaning is left to the code that reads it.
     */
    @SerializedName("ads_status")
    @Expose
    private String adsStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBannerAdsId() {
        return bannerAdsId;
    }

    public void setBannerAdsId(String bannerAdsId) {
        this.bannerAdsId = bannerAdsId;
    }

    public String getNativeAdsId() {
        return nativeAdsId;
    }

    public void setNativeAdsId(String nativeAdsId) {
        this.nativeAdsId = nativeAdsId;
    }

    public String getPopAdsId() {
        return popAdsId;
    }

    public void setPopAdsId(String popAdsId) {
        this.popAdsId = popAdsId;
    }

    public String getRewardedAdsId() {
        return rewardedAdsId;
    }

    public void setRewardedAdsId(String rewardedAdsId) {
        this.rewardedAdsId = rewardedAdsId;
    }

    public String getPopAdsCounter() {
        return popAdsCounter;
    }

    public void setPopAdsCounter(String popAdsCounter) {
        this.popAdsCounter = popAdsCounter;
    }

    public String getPrivacyPolicyLink() {
        return privacyPolicyLink;
    }

    public void setPrivacyPolicyLink(String privacyPolicyLink) {
        this.privacyPolicyLink = privacyPolicyLink;
    }

    public String getAdsStatus() {
        return adsStatus;
    }

    public void setAdsStatus(String adsStatus) {
        this.adsStatus = adsStatus;
    }

}
