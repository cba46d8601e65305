/*
 * Reads and writes app settings in the private "LocalDB" SharedPreferences file, with one key per
 * value. The settings object is stored as a single JSON string produced by Gson.
 */
package com.prisanex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prisanex.Models.SettingResponse;

public class PreferenceHelper {

    private final String DEVICE_TOKEN = "device_token";
    private final String USER_ID = "user_id";
    private final String AD_COUNTER = "ads_counter";
    private final String SETTING_DATA = "setting_data";


    public static String PREF_NAME = "LocalDB";

    private SharedPreferences app_prefs;

    public PreferenceHelper(Context context) {
        app_prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setDeviceToken(String deviceToken) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(DEVICE_TOKEN, deviceToken);
        // commit writes synchronously, so the value is on disk by the time the setter returns.
        editor.commit();
    }

    public String getDeviceToken() {
        return app_prefs.getString(DEVICE_TOKEN, "");
    }

    public void setUserId(int userId) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putInt(USER_ID, userId);
        editor.commit();
    }

    public int getUserId() {
        // Returns 0 when no user id has been saved.
        return app_prefs.getInt(USER_ID, 0);
    }

    public void setAdCounter(int adCounter) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putInt(AD_COUNTER, adCounter);
        editor.commit();
    }

    public int getAdCounter() {
        // Reads as 2 until a counter has been saved.
        return app_prefs.getInt(AD_COUNTER, 2);
    }

    public void setSettingData(SettingResponse settingData) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(SETTING_DATA, new Gson().toJson(settingData));
        editor.commit();
    }

    public SettingResponse getSettingData() {
        // Rebuilds the object from the stored JSON with a fresh Gson, so the result reflects the
        // last setSettingData call.
        return new Gson().fromJson(app_prefs.getString(SETTING_DATA, ""), SettingResponse.class);
    }
}
