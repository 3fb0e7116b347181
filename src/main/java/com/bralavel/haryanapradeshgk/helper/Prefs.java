package com.bralavel.haryanapradeshgk.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings. */
public class Prefs {
    SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** The hidden address of the interstitial ad unit; empty until one is stored. */
    public String getAds1() {
        return preferences.getString("ads1", "");
    }
}
