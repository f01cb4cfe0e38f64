package com.niit.engageftc.engagement;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.beltabex.mobicomkit.uiwidgets.MobiconUIApplication;
import com.niit.engageftc.engagement.network.receiver.ConnectivityReceiver;
import com.niit.engageftc.engagement.utils.ConnectionManager;

/**
 * The application. It extends the chat UI's application, so both getInstance methods return this
 * running app, and it keeps the network flag of ConnectionManager up to date.
 */
public class FacultyApplication extends MobiconUIApplication {

    private static FacultyApplication sInstance;

    public static FacultyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ConnectionManager.init(this);
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
