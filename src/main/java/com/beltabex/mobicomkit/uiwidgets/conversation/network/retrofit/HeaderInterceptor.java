/*
 * Adds common headers to each outgoing OkHttp request and logs them before passing the request on.
 * The saved API token is read from shared preferences on every request, so a token saved or
 * cleared later takes effect on the next call without rebuilding the client. If a non-blank token
 * exists, it is sent with the device type and app version; otherwise only the device type and
 * version are sent. A JSON content-type header is added in both cases.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit;

import android.content.Context;

import com.beltabex.mobicomkit.uiwidgets.conversation.utils.CommonUtils;
import com.beltabex.mobicomkit.uiwidgets.conversation.utils.MySharePreference;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String TOKEN = "token";
    private static final String DEVICE_TYPE = "dvc";
    private static final String VERSION_NO = "vno";
    private static final String COOKIE = "Cookie";
    private static final String SESSION = "session";
    private static final String CONTENT_TYPE_KEY = "Content-Type";
    private static final String CONTENT_TYPE_VALUE = "application/json";
    /**
     * Used on each intercepted request to read the app version and the preference store.
     */
    private Context mContext;

    public HeaderInterceptor(Context mContext, boolean isNewSession) {
        this.mContext = mContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        StringBuilder headerLog = new StringBuilder();
        headerLog.append("****Headers Start****");
        headerLog.append("\n");
        // Works on a copy of the request, so headers can be added without changing the request
        // already in the chain.
        Request.Builder builder = original.newBuilder();
        String versionCode = CommonUtils.getAppVersion(mContext);

        // An empty default stands for "no saved token".
        String authToken = MySharePreference.getInstance(mContext).getStringInPref("api_server_token", "");
        // addHeader appends rather than replaces, so a Content-Type already set on the original
        // request is sent alongside this one.
        builder.addHeader(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE);
        headerLog.append(CONTENT_TYPE_KEY);
        headerLog.append(" : ");
        headerLog.append(CONTENT_TYPE_VALUE);
        headerLog.append("\n");
        // Example: a saved token "abc" gives the token, dvc and vno headers. A saved " " trims to
        // length 0 and takes the else branch, which sends only dvc and vno.
        if (authToken.trim().length() > 0) {
            builder.addHeader(TOKEN, authToken);
            builder.addHeader(DEVICE_TYPE, "android");
            builder.addHeader(VERSION_NO, versionCode);
            headerLog.append(TOKEN);
            headerLog.append(" : ");
            // The token value is masked so it never reaches the log
            headerLog.append("****");
            headerLog.append("\n");
            headerLog.append(DEVICE_TYPE);
            headerLog.append(" : ");
            headerLog.append("android");
            headerLog.append("\n");
            headerLog.append(VERSION_NO);
            headerLog.append(" : ");
            headerLog.append(versionCode);
            headerLog.append("\n");
        } else {
            builder.addHeader(DEVICE_TYPE, "android");
            builder.addHeader(VERSION_NO, versionCode);
            headerLog.append(DEVICE_TYPE);
            headerLog.append(" : ");
            headerLog.append("android");
            headerLog.append("\n");
            headerLog.append(VERSION_NO);
            headerLog.append(" : ");
            headerLog.append(versionCode);
            headerLog.append("\n");
        }
        headerLog.append("****Headers Finish****");
        // The log is written before the request proceeds, so the headers appear even if the call
        // later fails.
        CommonUtils.logE("WebApi", headerLog.toString());
        // Returns whatever the rest of the chain produces; IOExceptions from the network propagate
        // to the caller.
        return chain.proceed(builder.build());
    }
}
