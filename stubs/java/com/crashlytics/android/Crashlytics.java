package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Replacement for the crash-reporting kit that BaseActivity hands to Fabric.with. It has no
 * behaviour.
 */
public class Crashlytics extends Kit {
}
