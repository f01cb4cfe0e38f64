/*
 * Callback pair reporting whether a login attempt succeeded or failed, with no data passed.
 */
package com.niit.engageftc.engagement.ui.interfaces;

public interface BeltaBexLoginListener {
    void onSuccess();
    void onError();
}
