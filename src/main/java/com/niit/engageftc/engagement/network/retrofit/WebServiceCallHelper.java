/*
 * Starts backend requests through one repeated sequence. The full request URL is recorded on the
 * caller's ObserverCallBack, a WebApiInterface proxy is created from ApiClient's client, and the
 * Observable is set to subscribe on a new thread and deliver on the Android main thread. That
 * Observable is then handed to execute together with the same callback. Callers configure the
 * callback (listener, tag, loading flag) before calling in, as callNotificationUnreadCountApi does
 * for itself. deviceInfo stands apart: it returns an unsent Call and touches no callback.
 */
package com.niit.engageftc.engagement.network.retrofit;

import android.content.Context;

import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.model.BeltabexRegistrationRequest;
import com.niit.engageftc.engagement.ui.model.BatchRequestModel;
import com.niit.engageftc.engagement.ui.model.CloseScheduleRequestModel;
import com.niit.engageftc.engagement.ui.model.DiscussionWithStudentRequest;
import com.niit.engageftc.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.GlobalResourceApiRequest;
import com.niit.engageftc.engagement.ui.model.GroupDetailRequestModel;
import com.niit.engageftc.engagement.ui.model.NotificationIdModel;
import com.niit.engageftc.engagement.ui.model.NotificationRequestModel;
import com.niit.engageftc.engagement.ui.model.QuizApiRequestModel;
import com.niit.engageftc.engagement.ui.model.QuizClickStreamRequestModel;
import com.niit.engageftc.engagement.ui.model.ScheduleActivityRequestModel;
import com.niit.engageftc.engagement.ui.model.StudentListRequestModel;
import com.niit.engageftc.engagement.ui.model.UnReadCountGroupsRequestModel;
import com.niit.engageftc.engagement.ui.model.UserData;

import com.niit.engageftc.engagement.utils.ApiConstants;
import java.util.List;

import retrofit2.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebServiceCallHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private WebServiceCallHelper() {
    }

    /**
     * Every callback-based method below follows this same two-step shape, so a new endpoint should
     * copy it: the route first, then execute.
     */
    public static void callLoginApi(ObserverCallBack observerCallback, UserData params) {
        // The literal must match the @POST path of WebApiInterface.callLoginApi; the string
        // recorded here is built independently of the Retrofit request, so a mismatch would go
        // unnoticed.
        observerCallback.setApiURL(getapiURL("?_r=f_login"));
        // A new proxy is created on every call. Schedulers.newThread gives each request its own
        // thread. observeOn moves the results back to the main thread, so whatever execute
        // subscribes can touch views. The callback is passed a second time as the execute
        // argument.
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callLoginApi(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void callForgotPasswordApi(ObserverCallBack observerCallback, UserData model) {
        observerCallback.setApiURL(getapiURL("?_r=forgotpassword"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callForgotPasswordApi(model).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    /**
     * Unlike the other methods it records no URL and takes no callback; the caller owns the
     * returned Call and must run it.
     */
    public static Call<GenericApiResponse> deviceInfo(NotificationIdModel model) {
        // Overwrites any app id already on the caller's model, so the model is changed in place
        // before sending.
        model.setAppId("faculty");
        return ApiClient.getClient().create(WebApiInterface.class).callSaveNotificationInfoApi(model);
    }

    public static void callBatchListApi(ObserverCallBack observerCallback, BatchRequestModel batchRequestModel) {
        observerCallback.setApiURL(getapiURL("?_r=fct_batch"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callBatchListApi(batchRequestModel).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void callGroupDetailApi(ObserverCallBack observerCallback, GroupDetailRequestModel groupDetailRequestModel) {
        observerCallback.setApiURL(getapiURL("?_r=fct_group"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callGroupDetailApi(groupDetailRequestModel).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void callStudentListApi(ObserverCallBack observerCallback, StudentListRequestModel studentListRequestModel) {
        observerCallback.setApiURL(getapiURL("?_r=bgs"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callStudentListApi(studentListRequestModel).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void callLogoutApi(ObserverCallBack observerCallback) {
        observerCallback.setApiURL(getapiURL("?_r=logout"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callLogoutApi().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }


    /**
     * Maps to the discuss_with_student route via WebApiInterface.callClickStreamApi, not to
     * discuss_with_batch, which is unreadConnectBatch.
     */
    public static void callDiscussionWithBatchApi(ObserverCallBack observerCallback, DiscussionWithStudentRequest model) {
        observerCallback.setApiURL(getapiURL("?_r=discuss_with_student"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callClickStreamApi(model).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    /**
     * The response is typed as a list of ScheduleActivitiesModel, so the callback receives a
     * parsed list rather than a raw payload.
     */
    public static void callScheduledActivitiesApi(ObserverCallBack observerCallback, ScheduleActivityRequestModel schedulerActivityModel) {
        observerCallback.setApiURL(getapiURL("?_r=fct_schedule_activities"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .getScheduledActivities(schedulerActivityModel).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void callQuizURLGenerationApi(ObserverCallBack observerCallback, QuizApiRequestModel facultyQuizModel) {
        observerCallback.setApiURL(getapiURL("?_r=faculty_quiz"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callQuizURLGenerationApi(facultyQuizModel).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void callClickStreamApiForQuiz(ObserverCallBack observerCallback, QuizClickStreamRequestModel clickStreamRequestModel) {
        observerCallback.setApiURL(getapiURL("?_r=click_strm"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callClickStreamApiForQuiz(clickStreamRequestModel).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void getLatestVersion(ObserverCallBack observerCallback, UserData userData) {
        observerCallback.setApiURL(getapiURL("?_r=latest_version"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .getLatestVersionApi(userData).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void closeScheduleSession(ObserverCallBack observerCallback, CloseScheduleRequestModel closeScheduleRequestModel) {
        observerCallback.setApiURL(getapiURL("?_r=close_schedule_session"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .closeScheduleSession(closeScheduleRequestModel).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    /*Notification Related API Calls*/
    public static void callNotificationListApi(ObserverCallBack observerCallBack, NotificationRequestModel requestModel) {
        // Same sequence as the methods above, only wrapped across more lines.
        observerCallBack.setApiURL(getapiURL("?_r=fct_notifications"));
        observerCallBack.execute(ApiClient.getClient().create(WebApiInterface.class)
                        .callNotificationListApi(requestModel)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                observerCallBack);

    }

    public static void callNotificationUpdateApi(ObserverCallBack observerCallBack, NotificationRequestModel requestModel) {
        observerCallBack.setApiURL(getapiURL("?_r=fct_update_notification"));
        observerCallBack.execute(ApiClient.getClient().create(WebApiInterface.class)
                        .callNotificationUpdateApi(requestModel)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                observerCallBack);
    }

    /**
     * Builds both the request model and the callback itself, so callers supply only a context for
     * preferences and a listener for the result.
     */
    public static void callNotificationUnreadCountApi(Context context, ObserverCallBack.ServiceCallback listener) {
        NotificationRequestModel requestModel = new NotificationRequestModel();
        // Reads the stored "user_name" preference, falling back to an empty string when none is
        // stored; the request is sent either way.
        requestModel.setCustomerId(MySharePreference.getInstance(context).getStringInPref("user_name", ""));
        // Fixes the type to "unread", so this path only ever asks for the unread count.
        requestModel.setNotificationType("unread");
        // A fresh callback per call means results reach the caller only through the listener set
        // next.
        ObserverCallBack observerCallBack = new ObserverCallBack(context);
        observerCallBack.setLoading(false);
        observerCallBack.setListener(listener);
        // Loading flag, listener and tag are all set before callNotificationCountApi, which starts
        // the request, so they are in place when the response arrives.
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.NOTIFICATION_UNREAD_COUNT);
        callNotificationCountApi(observerCallBack, requestModel);
    }

    /**
     * Public so callers with their own request model and callback can ask for counts other than
     * unread.
     */
    public static void callNotificationCountApi(ObserverCallBack observerCallBack, NotificationRequestModel requestModel) {
        observerCallBack.setApiURL(getapiURL("?_r=fct_notification_count"));
        observerCallBack.execute(ApiClient.getClient().create(WebApiInterface.class)
                        .callNotificationCountApi(requestModel)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                observerCallBack);
    }

    /**
     * Posts to discuss_with_batch; the name does not match the route string used.
     */
    public static void unreadConnectBatch(ObserverCallBack observerCallback, UnReadCountGroupsRequestModel model) {
        observerCallback.setApiURL(getapiURL("?_r=discuss_with_batch"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .unreadConnectBatch(model).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    /**
     * No request body is sent, mirroring the body-less declaration in WebApiInterface.
     */
    public static void callMobileConfigApi(ObserverCallBack observerCallback) {
        observerCallback.setApiURL(getapiURL("?_r=mobile_configuration"));
        observerCallback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callMobileConfigApi().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), observerCallback);
    }

    public static void beltabexUserRegistration(ObserverCallBack callback, BeltabexRegistrationRequest request) {
        callback.setApiURL(getapiURL("?_r=usrRegst"));
        callback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .beltabexUserRegistration(request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    /**
     * The whole list goes out in one request, so a caller logging several exceptions should batch
     * them into one call.
     */
    public static void logExceptionApi(ObserverCallBack callback, List<ExceptionLogRequestModel> model) {
        callback.setApiURL(getapiURL("?_r=exception_log"));
        callback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callExceptionLogapi(model).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    public static void callGlobalResourceApi(ObserverCallBack callback, GlobalResourceApiRequest request) {
        callback.setApiURL(getapiURL("?_r=global_resource"));
        callback.execute(ApiClient.getClient().create(WebApiInterface.class)
                .callGlobalResourceApi(request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    /*Append the endpoint to the base URL*/
    public static String getapiURL(String endPoint) {
        return System.getProperty("engage.backend.url", "https://studentapp.example/") + "/" + endPoint;
    }


}
