/*
 * Wraps one web request as an RxJava Observer. execute checks connectivity, shows a
 * non-cancellable progress dialog when loading is set, and subscribes the observer to the
 * observable. onNext and onError dismiss the dialog, unsubscribe, and pass the response or a
 * user-facing message to the ServiceCallback, together with the request tag, request object and
 * extra object set beforehand. A response status of 4 becomes a session-expired alert that clears
 * preferences and opens the login screen. User-facing texts are looked up by key in the app
 * database, falling back to string resources when the lookup returns null.
 */
package com.niit.engageftc.engagement.network.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.BeltabexRegistrationRepository;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ObserverCallBack<T> implements Observer<T> {


    /**
     * Receives the outcome of one request. The tag, request object and extra object are passed
     * back so one listener can tell several requests apart, as HomeRepository does.
     */
    public interface ServiceCallback<T> {
        void onSuccess(T response, int tag, Object requestObj,Object extraObj);

        void onError(String message, Throwable e, int tag, Object requestObj, Object extraObj);
    }

    private Context context;
    private ServiceCallback<T> listener;
    private int requestTag;
    private boolean isLoading;
    private ProgressDialog pDialog;
    private Subscription subscription;
    private String loadingMsg;
    /**
     * False by default, so an offline execute shows the no-internet alert.
     */
    private boolean dontCheckNetwork = false;
    private Object mExtraObj;
    private Object mRequestObj;
    private String apiURL;

    public Object getRequestObj() {
        return mRequestObj;
    }

    public void setRequestObj(Object requestObj) {
        this.mRequestObj = requestObj;
    }

    public Object getExtraObj() {
        return mExtraObj;
    }

    public void setExtraObj(Object extraObj) {
        this.mExtraObj = extraObj;
    }

    public void setLoadingMsg(String loadingMsg) {
        this.loadingMsg = loadingMsg;
    }

    /**
     * The constructor already fills loadingMsg, so this lookup runs only after
     * setLoadingMsg(null). Any exception from the database lookup falls back to a fixed English
     * text.
     */
    public String getLoadingMsg() {

        if(loadingMsg==null)
        {
            try {

                String message = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("PleaseWait");
                loadingMsg =  message!=null?message:context.getString(R.string.please_wait);

            }catch (Exception e){
                loadingMsg =  "Please wait...";
                e.printStackTrace();
            }

        }

        return loadingMsg;
    }

    public String getApiURL() {
        return apiURL;
    }

    public void setApiURL(String apiURL) {
        this.apiURL = apiURL;
    }

    /**
     * The loading text is looked up in the database as soon as the object is constructed, on the
     * constructing thread.
     */
    public ObserverCallBack(Context context) {
        this.context = context;


        try {
            String message = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("PleaseWait");
            loadingMsg =  message!=null?message:context.getString(R.string.please_wait);
        }catch (Exception e){
            loadingMsg =  "Please wait...";
            e.printStackTrace();
        }




    }

    //Set dontNetworkCheck true to skip the no-internet alert when the network is not connected
    public void setDontNetworkCheck(boolean dontNetworkCheck) {
        this.dontCheckNetwork = dontNetworkCheck;
    }

    public void setListener(ServiceCallback listener) {
        this.listener = listener;
    }

    public ServiceCallback<T> getListener() {
        return listener;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public int getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * Subscribes the given observer and stores the subscription here, because onNext and onError
     * unsubscribe it; execute must run before either callback. Offline with dontCheckNetwork set,
     * nothing is subscribed and no callback ever runs. Exceptions are only printed.
     */
    public void execute(Observable observable, ObserverCallBack observercallback) {

        try {
            if (CommonUtils.isInternetConnected(context)) {
                if (isLoading()) {
                    showProgressDialog();
                }
                this.subscription = observable.subscribe(observercallback);
            } else if (!dontCheckNetwork) {

                String message = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("NoInternetConnection");
                CommonUtils.showWebApiErrorAlert(context, message != null ? message : context.getString(R.string.please_check_internet_connection));
            }
        }catch (Exception ex){

            CommonUtils.printStackTrace(ex);
        }

    }

    /**
     * The dialog is built once and reused. Neither back nor an outside touch can cancel it, so it
     * stays until dismissProgressDialog runs. Failures while showing it are caught.
     */
    public void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.ProgressDialogCustom));
            pDialog.setMessage(getLoadingMsg());
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        try {
            pDialog.show();
        }catch (Exception ex){
            CommonUtils.printStackTrace(ex);
        }

    }

    public void dismissProgressDialog() {
        try{
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }catch (Exception ex){
            CommonUtils.printStackTrace(ex);
        }

    }

    @Override
    public void onCompleted() {
        CommonUtils.logD("SuccessApi", "");
    }

    /**
     * Logs the failure with the API URL and, when set, the request as JSON, except under the
     * EXCEPTION_LOG_API tag. It then dismisses the dialog, reports to the listener and
     * unsubscribes.
     */
    @Override
    public void onError(Throwable throwable) {

        try {

            if(getApiURL()!=null && getRequestObj()!=null){

                Gson gson = new Gson();
                String req = gson.toJson(getRequestObj());
                if(requestTag!=ApiConstants.WebApiTags.EXCEPTION_LOG_API){
                    CommonUtils.printStackTrace(throwable,getApiURL(),req,"");
                }

            }else if(getApiURL()!=null){

                if(requestTag!=ApiConstants.WebApiTags.EXCEPTION_LOG_API){
                    CommonUtils.printStackTrace(throwable,getApiURL(),"","");
                }
            }

            if (isLoading()) {
                dismissProgressDialog();
            }

            // Socket errors, unknown hosts and timeouts are reported with the no-internet text;
            // HttpException and every other error use the something-went-wrong text.
            if (throwable != null && (throwable instanceof SocketException || throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException)) {

                String noInternetMsg = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("NoInternetConnection");
                listener.onError(noInternetMsg != null ? noInternetMsg : context.getString(R.string.please_check_internet_connection), throwable, getRequestTag(), getRequestObj(), getExtraObj());
                subscription.unsubscribe();

            } else if (throwable != null && throwable instanceof HttpException) {

                String someThingWrongMsg = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");
                listener.onError(someThingWrongMsg != null ? someThingWrongMsg : context.getString(R.string.alert_server_error_occured), throwable, getRequestTag(), getRequestObj(), getExtraObj());
                subscription.unsubscribe();

            } else {

                String someThingWrongMsg = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");

                listener.onError(someThingWrongMsg!=null?someThingWrongMsg:context.getString(R.string.alert_server_error_occured), throwable, getRequestTag(), getRequestObj(), getExtraObj());
                subscription.unsubscribe();

                // Only for errors whose message starts with that exception name does this class
                // also show an alert itself, besides the listener callback.
                if (throwable != null && throwable.getMessage() != null && throwable.getMessage().startsWith("java.lang.IllegalStateException")) {

                    CommonUtils.showWebApiErrorAlert(context, someThingWrongMsg!= null ? someThingWrongMsg : context.getString(R.string.alert_server_error_occured));

                }
            }
        } catch (Exception e) {
            if(getApiURL()!=null && getRequestObj()!=null){

                Gson gson = new Gson();
                String req = gson.toJson(getRequestObj());
                if(requestTag!=ApiConstants.WebApiTags.EXCEPTION_LOG_API){
                    CommonUtils.printStackTrace(throwable,getApiURL(),req,"");
                }

            }else if(getApiURL()!=null){

                if(requestTag!=ApiConstants.WebApiTags.EXCEPTION_LOG_API){
                    CommonUtils.printStackTrace(throwable,getApiURL(),"","");
                }
            }
        }
    }


    /**
     * Dismisses the dialog and unsubscribes first, so each subscription delivers one response. The
     * result is dropped with no callback when there is no listener, when the listener is a
     * Fragment that is not added, or when it is an Activity already destroyed.
     */
    @Override
    public void onNext(T t) {

        if (isLoading()) {
            dismissProgressDialog();
        }
        subscription.unsubscribe();
        if (listener == null) {
        } else if (listener instanceof Fragment && !((Fragment) listener).isAdded()) {
        } else if( listener instanceof Activity && ((Activity) listener).isDestroyed() ){
        } else {
            //success
            final GenericApiResponse apiResponse = (GenericApiResponse)t;
            // The response is cast to GenericApiResponse just above, so T must be that type.
            // Status 4 is handled here as an authentication failure, and the listener's onSuccess
            // is not called.
            final int status = apiResponse.getStatus();
            if(status == 4) {

                String alertMessageBody = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("AuthenticationFailed");

                // The alert uses the stored AuthenticationFailed text or the session-expired
                // string, with an OK button.
                CommonUtils.customAlertDialog(context, alertMessageBody!=null?alertMessageBody:context.getString(R.string.your_session_has_been_expired), context.getString(R.string.ok),
                        new AlertDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                // Clears all preferences, including the stored token, and logs out
                                // of Beltabex before opening the login screen.
                                MySharePreference.clearAllPreference(context);
                                BeltabexRegistrationRepository.getInstance(context).logoutFromBeltabex();
                                Intent intent = new Intent(context, LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK makes the login screen the only
                                // activity in a fresh task, and NEW_TASK also allows starting it
                                // from a non-Activity context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);

                            }

                            @Override
                            public void onNegativeButtonClick() {

                            }


                        });
            }else {
                // Every other status goes to onSuccess, and the listener checks isError itself, as
                // HomeRepository does.
                listener.onSuccess(t, getRequestTag(),getRequestObj(),getExtraObj());
            }
        }
    }
}
