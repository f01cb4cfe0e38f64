/*
 * Declares the backend's HTTP endpoints for Retrofit. Each is a POST whose route is picked by the
 * `_r` query value, resolved against the base URL of the Retrofit instance that builds the proxy.
 * WebServiceCallHelper creates that proxy for each request. Every method except
 * callSaveNotificationInfoApi returns an RxJava 1 Observable, which sends the request when
 * subscribed. Methods typed with a raw GenericApiResponse leave the payload untyped, while the
 * parameterised ones give the converter a concrete payload class to bind.
 */
package com.niit.engageftc.engagement.network.retrofit;

import com.niit.engageftc.engagement.ui.model.AppLogicData;
import com.niit.engageftc.engagement.ui.model.BeltabexRegistrationRequest;
import com.niit.engageftc.engagement.ui.model.BatchRequestModel;
import com.niit.engageftc.engagement.ui.model.CloseScheduleRequestModel;
import com.niit.engageftc.engagement.ui.model.DiscussionWithStudentRequest;
import com.niit.engageftc.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.GlobalResourceApiRequest;
import com.niit.engageftc.engagement.ui.model.GlobalResourceModel;
import com.niit.engageftc.engagement.ui.model.GroupDetailRequestModel;
import com.niit.engageftc.engagement.ui.model.LoginApiResponse;
import com.niit.engageftc.engagement.ui.model.MobileConfigResponseModel;
import com.niit.engageftc.engagement.ui.model.NotificationCountModel;
import com.niit.engageftc.engagement.ui.model.NotificationIdModel;
import com.niit.engageftc.engagement.ui.model.NotificationModel;
import com.niit.engageftc.engagement.ui.model.NotificationRequestModel;
import com.niit.engageftc.engagement.ui.model.QuizApiRequestModel;
import com.niit.engageftc.engagement.ui.model.QuizClickStreamRequestModel;
import com.niit.engageftc.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engageftc.engagement.ui.model.ScheduleActivityRequestModel;
import com.niit.engageftc.engagement.ui.model.StudentListRequestModel;
import com.niit.engageftc.engagement.ui.model.StudentResponseData;
import com.niit.engageftc.engagement.ui.model.UnReadCountGroupsRequestModel;
import com.niit.engageftc.engagement.ui.model.UserData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WebApiInterface {

    /**
     * The only endpoint whose response payload is bound to LoginApiResponse; callForgotPasswordApi
     * and getLatestVersionApi send the same UserData type but get back an untyped payload.
     */
    @POST("?_r=f_login")
    Observable<GenericApiResponse<LoginApiResponse>> callLoginApi(@Body UserData params);

    @POST("?_r=fct_batch")
    Observable<GenericApiResponse> callBatchListApi(@Body BatchRequestModel model);

    @POST("?_r=fct_group")
    Observable<GenericApiResponse> callGroupDetailApi(@Body GroupDetailRequestModel model);

    @POST("?_r=forgotpassword")
    Observable<GenericApiResponse> callForgotPasswordApi(@Body UserData model);

    @POST("?_r=bgs")
    Observable<GenericApiResponse<List<StudentResponseData>>> callStudentListApi(@Body StudentListRequestModel model);

    @POST("?_r=logout")
    Observable<GenericApiResponse> callLogoutApi();

    /**
     * The route is discuss_with_student despite the method name; WebServiceCallHelper exposes it
     * as callDiscussionWithBatchApi.
     */
    @POST("?_r=discuss_with_student")
    Observable<GenericApiResponse> callClickStreamApi(@Body DiscussionWithStudentRequest model);

    @POST("?_r=fct_schedule_activities")
    Observable<GenericApiResponse<List<ScheduleActivitiesModel>>> getScheduledActivities(@Body ScheduleActivityRequestModel model);

    @POST("?_r=faculty_quiz")
    Observable<GenericApiResponse> callQuizURLGenerationApi(@Body QuizApiRequestModel facultyQuizModel);

    @POST("?_r=click_strm")
    Observable<GenericApiResponse> callClickStreamApiForQuiz(@Body QuizClickStreamRequestModel clickStreamRequestModel);

    @POST("?_r=latest_version")
    Observable<GenericApiResponse> getLatestVersionApi(@Body UserData userData);

    @POST("?_r=close_schedule_session")
    Observable<GenericApiResponse> closeScheduleSession(@Body CloseScheduleRequestModel closeScheduleRequestModel);

    /*Notification Center related API Calls*/
    @POST("?_r=fct_notifications")
    Observable<GenericApiResponse<NotificationModel>> callNotificationListApi(@Body NotificationRequestModel model);

    /**
     * List, update and count all take NotificationRequestModel, so one model class carries the
     * fields for all three routes.
     */
    @POST("?_r=fct_update_notification")
    Observable<GenericApiResponse> callNotificationUpdateApi(@Body NotificationRequestModel model);

    @POST("?_r=fct_notification_count")
    Observable<GenericApiResponse<NotificationCountModel>> callNotificationCountApi(@Body NotificationRequestModel model);

    /**
     * Reached through WebServiceCallHelper.unreadConnectBatch and posts to discuss_with_batch.
     */
    @POST("?_r=discuss_with_batch")
    Observable<GenericApiResponse> unreadConnectBatch(@Body UnReadCountGroupsRequestModel model);

    /**
     * Returns a plain Retrofit Call rather than an Observable, so nothing is sent until the caller
     * executes or enqueues it, and no scheduler is applied.
     */
    @POST("?_r=fct_save_notification_id")
    Call<GenericApiResponse> callSaveNotificationInfoApi(@Body NotificationIdModel model);

    @POST("?_r=mobile_configuration")
    Observable<GenericApiResponse<List<MobileConfigResponseModel>>> callMobileConfigApi();

    @POST("?_r=usrRegst")
    Observable<GenericApiResponse<AppLogicData>> beltabexUserRegistration(@Body BeltabexRegistrationRequest request);

    /**
     * The whole list is serialized as one body, so several exception entries go out in a single
     * request.
     */
    @POST("?_r=exception_log")
    Observable<GenericApiResponse> callExceptionLogapi(@Body List<ExceptionLogRequestModel> request);

    @POST("?_r=global_resource")
    Observable<GenericApiResponse<List<GlobalResourceModel>>> callGlobalResourceApi(@Body GlobalResourceApiRequest request);
}
