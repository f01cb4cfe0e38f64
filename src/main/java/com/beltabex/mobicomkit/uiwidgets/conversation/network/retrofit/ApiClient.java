/*
 * Builds and hands out one shared Retrofit instance that the call helpers use to create API
 * proxies. Each call to getClient sets up an OkHttp client with one-minute connect and read
 * timeouts, a body-level logging interceptor and the shared header interceptor. The Retrofit
 * object is built only while the field is still null, so the client from the first call is the one
 * used from then on. Responses are parsed by Gson and returned as RxJava observables.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit;

import com.beltabex.mobicomkit.uiwidgets.MobiconUIApplication;
import com.beltabex.mobicomkit.uiwidgets.conversation.utils.CommonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String TAG = "WebApi";
    /**
     * 1000 * 60 is 60,000, which is one minute because OkHttp reads it with TimeUnit.MILLISECONDS.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 1000 * 60; //Milliseconds
    public static final int HTTP_READ_TIMEOUT = 1000 * 60; //Milliseconds


    private ApiClient() {
    }

    private static Retrofit retrofit = null;

    /**
     * Created when the class is first loaded, using the application instance available at that
     * moment, and shared by every client built here.
     */
    private static HeaderInterceptor mHeaderInterceptor = new HeaderInterceptor(MobiconUIApplication.getInstance(), true);

    public static Retrofit getClient() {

        // Adds a banner line in front of OkHttp's log lines. For example, "--> POST" gets a
        // request-start banner, and "<-- 200 OK" matches only the last branch, so it gets a
        // response-start banner. "<-- END HTTP" must be tested before the general "<--" check, or
        // it would be labelled as a response start.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (message.startsWith("--> POST") || message.startsWith("--> GET")) {
                    message = "\n" + "\n" + "------Web api Request Start------" + "\n" + message;
                } else if (message.startsWith("--> END POST") || message.startsWith("--> END GET")) {
                    message = "\n" + "\n" + "------Web api Request Finish------" + "\n" + message;
                } else if (message.startsWith("<-- END HTTP")) {
                    message = "\n" + "\n" + "------Web api Response Finish------" + "\n" + message;
                } else if (message.startsWith("<--")) {
                    message = "\n" + "\n" + "------Web api Response Start------" + "\n" + message;
                }

                CommonUtils.logE("Faculty WEB API : ", message);
            }
        });

        // BODY level logs the headers and full bodies of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(mHeaderInterceptor)
                .build();

        // Every call builds a new OkHttp client, but only the first one is wired into the Retrofit
        // instance kept here.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("engage.backend.url", "https://api.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
