/*
 * Writes debug and error messages to android.util.Log under the fixed tags DEBUG and ERROR, each
 * wrapped in blank lines.
 */
package com.niit.engageftc.engagement.utils;

import android.util.Log;

public class LogManager {

    /**
     * Nothing in this class assigns this flag after initialization, so both print methods always
     * log.
     */
    private static boolean isDebugToBeLogged = true;

    private LogManager() {
        // empty private constructor
    }

    public static void printDebug(String debugMessage) {
        if (!isDebugToBeLogged) {
            return;
        }
        if (debugMessage == null) {
            Log.d("DEBUG", "\n" + "Message is null" + "\n");
        } else {
            Log.d("DEBUG", "\n" + debugMessage + "\n");
        }
    }

    public static void printError(String errorMessage) {
        if (!isDebugToBeLogged) {
            return;
        }
        Log.e("ERROR", "\n" + errorMessage + "\n");
    }
}
