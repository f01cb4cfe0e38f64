package com.beltabex.mobicomkit;

import android.content.Context;

/**
 * Stand-in for the chat service's client settings. The device-side replacement has no context
 * based chat or dialing, so the settings are accepted and ignored.
 */
public class BeltabexClient {

    private BeltabexClient() {
    }

    public static BeltabexClient getInstance(Context context) {
        return new BeltabexClient();
    }

    public BeltabexClient setContextBasedChat(boolean enable) {
        return this;
    }

    public BeltabexClient setHandleDial(boolean enable) {
        return this;
    }
}
