package com.beltabex.mobicomkit.uiwidgets;

import android.app.Application;

/**
 * Stand-in for the chat UI's Application. It only remembers the running instance, which the chat
 * UI code reads through getInstance().
 */
public class MobiconUIApplication extends Application {

    private static MobiconUIApplication sInstance;

    public MobiconUIApplication() {
        sInstance = this;
    }

    public static MobiconUIApplication getInstance() {
        return sInstance;
    }
}
