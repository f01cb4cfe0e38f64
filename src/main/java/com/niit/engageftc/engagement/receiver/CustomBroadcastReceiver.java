/*
 * Receives broadcasts and ignores them, since onReceive has an empty body.
 */
package com.niit.engageftc.engagement.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomBroadcastReceiver extends BroadcastReceiver {

    public CustomBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
