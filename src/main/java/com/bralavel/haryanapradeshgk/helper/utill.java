package com.bralavel.haryanapradeshgk.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The reader's stored text size and the option chosen for each question. */
public class utill {
    SharedPreferences preferences;

    public utill(Context context) {
        preferences = context.getSharedPreferences("utill", Context.MODE_PRIVATE);
    }

    public int getTxtSize() {
        return preferences.getInt("txtSize", 16);
    }

    public void setTxtSize(int size) {
        preferences.edit().putInt("txtSize", size).apply();
    }

    /** The option chosen for the question, or "8" when none is stored. */
    public String getAns(String qid) {
        return preferences.getString("ans" + qid, "8");
    }

    public void setAns(String qid, String ans) {
        preferences.edit().putString("ans" + qid, ans).apply();
    }
}
