package com.niit.engageftc.engagement.utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends exception reports to the server when online and stores them in the local database when
 * offline. A report whose send fails is stored again, to go out with a later one.
 */
public class LogExceptionApiUtil implements ObserverCallBack.ServiceCallback<GenericApiResponse> {

    private Context mContext;

    public LogExceptionApiUtil(Context context) {

        mContext = context;
    }

    /**
     * This method is used to hit the exception log api.
     * If the internet is available then webservice call will be made to log the exception.
     * And if the internet is not available then the error is saved in the DB so that it can be
     * sent to the server later.
     */
    public void callExceptionLogApi(String exceptionDetail, String exceptionType, String apiUrl,
                                    String inputRequest, String outputResponse) {
        // Connectivity is checked once per call. With no connection the record is queued, to go
        // out with the next online report or through checkForPendingExceptions.
        if (CommonUtils.isInternetConnected(mContext)) {
            // Loading is off, so the report runs with no visible progress; only a failure is
            // handled, in onError.
            List<ExceptionLogRequestModel> exceptionLogRequestModelList = getExceptionLogRequest(exceptionDetail,
                    exceptionType, apiUrl, inputRequest, outputResponse);
            ObserverCallBack callBack = new ObserverCallBack<>(mContext);
            callBack.setLoading(false);
            callBack.setListener(this);
            callBack.setRequestObj(exceptionLogRequestModelList);
            callBack.setRequestTag(ApiConstants.WebApiTags.EXCEPTION_LOG_API);
            WebServiceCallHelper.logExceptionApi(callBack, exceptionLogRequestModelList);
        } else {
            AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDOA().saveExceptionLog(getCurrentException(
                    exceptionDetail, exceptionType, apiUrl, inputRequest, outputResponse));
        }
    }

    /**
     * Creates a list containing all the previous exceptions as well as the current exception.
     * And this list is send in the {@link #callExceptionLogApi} which is used for passing to the server.
     */
    private List<ExceptionLogRequestModel> getExceptionLogRequest(String exceptionMessage, String exceptionType, String apiUrl,
                                                                  String inputRequest, String outputResponse) {
        List<ExceptionLogRequestModel> exceptionLogRequestModelList = new ArrayList<>();
        // Stored records are deleted right after they are read, so each one is included in at most
        // one request; onError stores them again if that request fails. The current record always
        // goes last.
        if (AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDOA().getExccptionLogCount() > 0) {
            exceptionLogRequestModelList.addAll(AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDOA()
                    .getAllLoggedExceptions());
            AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDOA().deleteAllExceptions();

        }
        exceptionLogRequestModelList.add(getCurrentException(exceptionMessage, exceptionType, apiUrl, inputRequest, outputResponse));
        return exceptionLogRequestModelList;
    }


    /**
     * apiUrl, inputRequest and outputResponse must not be null, since each is trimmed. Blank
     * values are left out of the JSON.
     */
    private ExceptionLogRequestModel getCurrentException(String exceptionMessage, String exceptionType, String apiUrl,
                                                         String inputRequest, String outputResponse) {
        int osVersion = Build.VERSION.SDK_INT;
        String deviceName = CommonUtils.getDeviceName();

        ExceptionLogRequestModel exceptionLogRequestModel = new ExceptionLogRequestModel();
        exceptionLogRequestModel.setExceptionType(exceptionType);
        exceptionLogRequestModel.setSource("Faculty.Mobile.Application");


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("device_type", "android");
        jsonObject.addProperty("device_name", deviceName);
        jsonObject.addProperty("os_version", osVersion);
        jsonObject.addProperty("exception_detail", exceptionMessage);

        if (apiUrl.trim().length() > 0) {
            jsonObject.addProperty("api_url", apiUrl);
        }
        if (inputRequest.trim().length() > 0) {
            jsonObject.addProperty("input_request", inputRequest);
        }
        if (outputResponse.trim().length() > 0) {
            jsonObject.addProperty("output_response", outputResponse);
        }

        // The details travel as one JSON string: device_type "android", the device name, the SDK
        // level as os_version, and the exception text.
        exceptionLogRequestModel.setExceptionDetails(jsonObject.toString());

        return exceptionLogRequestModel;
    }

    /**
     * This is for the error log api which are stored in the DB due to no internet connectivity.
     */
    public void checkForPendingExceptions() {
        // Uses the same read-then-delete order as getExceptionLogRequest, but sends only the
        // stored records; onError stores them again if the send fails. Nothing happens when none
        // are queued.
        if (AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDOA().getExccptionLogCount() > 0) {
            List<ExceptionLogRequestModel> exceptionLogRequestModelList = AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDOA()
                    .getAllLoggedExceptions();
            // deleting previously stored exceptions
            AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDOA().deleteAllExceptions();
            ObserverCallBack callBack = new ObserverCallBack<>(mContext);
            callBack.setLoading(false);
            callBack.setListener(this);
            callBack.setRequestObj(exceptionLogRequestModelList);
            callBack.setRequestTag(ApiConstants.WebApiTags.EXCEPTION_LOG_API);
            WebServiceCallHelper.logExceptionApi(callBack, exceptionLogRequestModelList);

        }

    }

    @Override
    public void onSuccess(GenericApiResponse response, int tag, Object requestObj, Object extraObj) {
    }

    /**
     * The send failed: its records go back into the local database.
     */
    @Override
    public void onError(String message, Throwable e, int tag, Object requestObj, Object extraObj) {
        for (ExceptionLogRequestModel exceptionLogRequestModel : (List<ExceptionLogRequestModel>) requestObj) {
            AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDOA().saveExceptionLog(exceptionLogRequestModel);
        }
    }
}
