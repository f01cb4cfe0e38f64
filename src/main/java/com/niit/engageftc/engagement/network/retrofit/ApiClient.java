/*
 * Builds the Retrofit instance used for web API calls, with Gson conversion, RxJava call adapters
 * and an OkHttp client. The client adds token, content type, version and device headers to each
 * request and logs traffic with section labels. The Retrofit object is cached in a static field on
 * first use. Each later call to getClient still builds a new OkHttp client, but that client is not
 * used once retrofit exists.
 */
package com.niit.engageftc.engagement.network.retrofit;

import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;


    public final static String TAG = "WebApi";
    private final static String DEVICE_TYPE = "dvc";
    private final static String VERSION_NO = "vno";
    private final static String CONTENT_TYPE_KEY = "Content-Type";
    private final static String TOKEN = "token";
    private final static String CONTENT_TYPE_VALUE = "application/json";

    /**
     * Both timeouts are 60 000 ms, that is 60 seconds, and are passed to OkHttp in milliseconds.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 60 * 1000; //mill second
    public static final int HTTP_READ_TIMEOUT = 60 * 1000; //mill second

    private ApiClient() {
    }


    public static Retrofit getClient() {


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (message != null) {
                    String logText="";
                    // The checks run in order, so the "<-- END HTTP" prefix must be tested before
                    // the general "<--" prefix, or every response end would be labelled as a
                    // response start.
                    if (message.startsWith("--> POST") || message.startsWith("--> GET")) {
                        logText = "\n\n------Web api Request Start------\n" + message;
                    } else if (message.startsWith("--> END POST") || message.startsWith("--> END GET")) {
                        logText = "\n\n------Web api Request Finish------\n" + message;
                    } else if (message.startsWith("<-- END HTTP")) {
                        logText = "\n\n------Web api Response Finish------\n" + message;
                    } else if (message.startsWith("<--")) {
                        logText = "\n\n------Web api Response Start------\n" + message;
                    } else if (message.startsWith(TOKEN + ":")) {
                        // keep the session token out of the log
                        logText = TOKEN + ": ****";
                    } else {
                        logText = message;
                    }
                    CommonUtils.logE("Faculty WEB API : ", logText);

                }
            }
        });
        // BODY level writes request and response lines, headers and bodies through the logger
        // above.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // The token is read on every request, so a token saved after the client
                        // was built is still sent; when none is stored, the header carries an
                        // empty value.
                        String token = MySharePreference.getInstance(FacultyApplication.getInstance()).getStringInPref("api_server_token", "");
                        String versionNo = CommonUtils.getAppVersion(FacultyApplication.getInstance());

                        // header() replaces any value the request already has for that name rather
                        // than adding a second one.
                        Request request = chain.request()
                                .newBuilder()
                                .header(TOKEN, token)
                                .header(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE)
                                .header(VERSION_NO, versionNo)
                                .header(DEVICE_TYPE, "android")
                                .build();
                        return chain.proceed(request);

                    }
                }) .addInterceptor(logging).build();


        // The base URL comes from the engage.backend.url system property, with a built-in default
        // when it is unset; it is read only when the instance is first built.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("engage.backend.url", "https://studentapp.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient)
                    .build();
        }

        return retrofit;
    }
}
