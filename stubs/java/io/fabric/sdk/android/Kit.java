package io.fabric.sdk.android;

/**
 * Replacement for the crash-reporting SDK's kit type: the base of what Fabric.with accepts.
 */
public abstract class Kit {
}
