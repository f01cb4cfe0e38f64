/*
 * Copies each outgoing request and adds a JSON content type plus device type and app version
 * headers. A token header is added only when a non-blank token is stored. A block listing the
 * added headers is then logged with the token value masked. The token and version are read through
 * the given context on every request.
 */
package com.niit.engageftc.engagement.network.retrofit;

import android.content.Context;

import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Context context;
    private final static String DEVICE_TYPE = "dvc";
    private final static String VERSION_NO = "vno";
    private final static String CONTENT_TYPE_KEY = "Content-Type";
    private final static String TOKEN = "token";
    private final static String CONTENT_TYPE_VALUE = "application/json";

    public HeaderInterceptor(Context context , boolean isClassType) {

        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        StringBuilder headersParamBuilder = new StringBuilder();
        headersParamBuilder.append("****Headers Start****");
        headersParamBuilder.append("\n");


        Request.Builder builder = original.newBuilder();

        String versionNo = CommonUtils.getAppVersion(context);
        // An absent token reads as an empty string and takes the branch without the token header.
        String token = MySharePreference.getInstance(context).getStringInPref("api_server_token", "");

        // addHeader appends, so a request that already carries one of these names ends up with two
        // values.
        builder.addHeader(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE);
        headersParamBuilder.append(CONTENT_TYPE_KEY);
        headersParamBuilder.append(" : ");
        headersParamBuilder.append(CONTENT_TYPE_VALUE);
        headersParamBuilder.append("\n");

        // A token of only whitespace counts as absent, and a token that passes is sent untrimmed.
        // Both branches send dvc and vno; only the token header differs.
        if (token.trim().length() > 0) {
            builder.addHeader(TOKEN, token);
            builder.addHeader(DEVICE_TYPE, "android");
            builder.addHeader(VERSION_NO, versionNo);

            headersParamBuilder.append(TOKEN);
            headersParamBuilder.append(" : ");
            // the token itself is not written to the log
            headersParamBuilder.append("****");
            headersParamBuilder.append("\n");

            headersParamBuilder.append(DEVICE_TYPE);
            headersParamBuilder.append(" : ");
            headersParamBuilder.append("android");
            headersParamBuilder.append("\n");

            headersParamBuilder.append(VERSION_NO);
            headersParamBuilder.append(" : ");
            headersParamBuilder.append(versionNo);
            headersParamBuilder.append("\n");
        }else {
            builder.addHeader(DEVICE_TYPE, "android");
            builder.addHeader(VERSION_NO, versionNo);

            headersParamBuilder.append(DEVICE_TYPE);
            headersParamBuilder.append(" : ");
            headersParamBuilder.append("android");
            headersParamBuilder.append("\n");

            headersParamBuilder.append(VERSION_NO);
            headersParamBuilder.append(" : ");
            headersParamBuilder.append(versionNo);
            headersParamBuilder.append("\n");

        }

        headersParamBuilder.append("****Headers Finish****");

        // The header summary is logged once per request, before the request proceeds.
        CommonUtils.logE(ApiClient.TAG, headersParamBuilder.toString());
        Request request = builder.build();

        return chain.proceed(request);
    }
}
