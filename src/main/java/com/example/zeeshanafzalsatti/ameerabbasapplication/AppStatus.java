package com.example.zeeshanafzalsatti.ameerabbasapplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online. MainActivity asks it before each web page is loaded.
 */
public class AppStatus {

    private static final AppStatus instance = new AppStatus();
    private Context context;

    public static AppStatus getInstance(Context context) {
        // Each call replaces the context held by the one shared instance, so isOnline always uses
        // the context passed most recently.
        instance.context = context;
        return instance;
    }

    /** True only when the active network is connected; false when there is none. */
    public boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
