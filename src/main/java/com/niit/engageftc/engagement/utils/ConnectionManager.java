package com.niit.engageftc.engagement.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the network flag in a static field shared by the whole process.
 */
public class ConnectionManager {

    private static boolean isNetworkEnable;

    private static ConnectionManager connectionManager;

    private ConnectionManager() {
    }

    /**
     * The status is read only on the first call. Later calls return the same instance without
     * refreshing it, so after that it changes only through setIsNetworkEnable.
     */
    public static ConnectionManager init(Context context) {
        if (connectionManager == null) {
            connectionManager = new ConnectionManager();
            isNetworkEnable = isConnectionAvailable(context);
        }
        return connectionManager;
    }

    /**
     * return network connectivity status.
     *
     * @return {@link #isNetworkEnable}
     */
    public static boolean isNetworkEnable() {
        return isNetworkEnable;
    }

    /**
     * set network connectivity.
     *
     * @param isNetworkEnable true if network is available otherwise false.
     */
    public static void setIsNetworkEnable(boolean isNetworkEnable) {
        ConnectionManager.isNetworkEnable = isNetworkEnable;
    }

    /**
     * check network connectivity
     *
     * @param context {@link Context} context of application.
     */
    public static boolean isConnectionAvailable(Context context) {
        // Unlike CommonUtils.isInternetConnected, a network that is still connecting counts as
        // available.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return false;
        }

        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
