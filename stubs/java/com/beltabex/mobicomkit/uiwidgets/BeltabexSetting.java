package com.beltabex.mobicomkit.uiwidgets;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the chat UI's settings. The replacement never signs the user out by itself, so the
 * activity callbacks are accepted and ignored.
 */
public class BeltabexSetting {

    /**
     * Events for which the app names an activity to open.
     */
    public enum RequestCode {
        USER_LOOUT
    }

    private BeltabexSetting() {
    }

    public static BeltabexSetting getInstance(Context context) {
        return new BeltabexSetting();
    }

    public void setActivityCallbacks(Map<RequestCode, String> activityCallbacks) {
        // Nothing to route.
    }
}
