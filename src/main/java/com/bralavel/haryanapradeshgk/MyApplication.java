package com.bralavel.haryanapradeshgk;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

public class MyApplication extends Application {
    /** The app's server, from the setting R.string.server_url. */
    static String serverUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        serverUrl = getString(R.string.server_url);
        FileDownloader.setup(this);
    }

    /**
     * Gives the address of a hidden route: the server followed by the hidden text as it is. Like a
     * decoder, it refuses a text that is already an address, so the caller keeps the value it has.
     */
    public static String decrypt(String hidden) throws Exception {
        if (hidden.contains("://")) {
            throw new IllegalArgumentException("already an address: " + hidden);
        }
        return serverUrl + hidden;
    }
}
