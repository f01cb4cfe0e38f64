package io.fabric.sdk.android;

import android.content.Context;

/**
 * Replacement for the crash-reporting SDK's entry point. Starting it does nothing; crashes are
 * not reported anywhere.
 */
public class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        // Nothing to start.
    }
}
