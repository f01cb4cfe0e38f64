/*
 * On each broadcast, rechecks whether a connection is available and stores the result as the
 * shared network flag in ConnectionManager.
 */
package com.niit.engageftc.engagement.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.niit.engageftc.engagement.utils.ConnectionManager;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectionManager.setIsNetworkEnable(ConnectionManager.isConnectionAvailable(context));
    }
}
