/*
 * Acts as the RxJava observer for one API call and passes its outcome to a ServiceCallback
 * listener, together with a request tag, a request object and an extra object chosen by the
 * caller. execute checks connectivity, shows a non-cancelable progress dialog if the loading flag
 * is set, and subscribes the observable. It keeps the subscription so that onNext and onError can
 * unsubscribe after the first result. onNext skips delivery when the listener is a detached
 * Fragment or a destroyed Activity. A response status of 4 shows a session-expired alert whose OK
 * button broadcasts a login action.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextThemeWrapper;

import com.beltabex.mobicomkit.uiwidgets.R;
import com.beltabex.mobicomkit.uiwidgets.conversation.interfaces.AlertDialogClickListener;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.beltabex.mobicomkit.uiwidgets.conversation.utils.CommonUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ObserverCallBack<T> implements Observer<T> {

    /**
     * When true, execute shows the progress dialog and onNext and onError dismiss it.
     */
    private boolean isLoading;
    private String loadingMsg;
    private ServiceCallback<T> listener;
    /**
     * These three values are passed back unchanged to the listener, so one listener can tell
     * several calls apart.
     */
    private int requestTag;
    private Object mRequestObj;
    private Object mExtraObj;
    /**
     * When true, execute does nothing while offline instead of showing the no-connection alert.
     */
    private boolean dontCheckNetwork = false;

    private ProgressDialog pDialog;

    /**
     * Assigned by execute; onNext and onError unsubscribe through it, so they rely on execute
     * having subscribed first.
     */
    private Subscription subscription;
    private Context context;

    public ObserverCallBack(Context context) {
        this.context = context;
        // Default dialog text. setLoadingMsg only has an effect if it is called before the first
        // showProgressDialog, because the message is applied only when the dialog is created.
        loadingMsg = context.getResources().getString(R.string.msg_network_request);
    }

    /**
     * Implemented by the caller; each method receives the tag and the two objects set on this
     * observer.
     */
    public interface ServiceCallback<T> {
        void onSuccess(T t, int requestTag, Object mRequestObj, Object mExtraObj);

        void onError(String errMessage, Throwable throwable, int requestTag, Object mRequestObj, Object mExtraObj);
    }

    public Object getRequestObj() {
        return mRequestObj;
    }

    public void setRequestObj(Object requestObj) {
        this.mRequestObj = requestObj;
    }

    public Object getExtraObj() {
        return mExtraObj;
    }

    public void setExtraObj(Object mExtraObj) {
        this.mExtraObj = mExtraObj;
    }

    public void setLoadingMsg(String loadingMsg) {
        this.loadingMsg = loadingMsg;
    }

    public String getLoadingMsg() {
        return this.loadingMsg;
    }

    /**
     * This methods should be called when You don't want to check internet connection in execute method.
     *
     * @param dontCheckNetwork
     */
    public void setDontNetworkCheck(boolean dontCheckNetwork) {
        this.dontCheckNetwork = dontCheckNetwork;
    }

    public void setListener(ServiceCallback listener) {
        this.listener = listener;
    }

    public ServiceCallback<T> getListener() {
        return this.listener;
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
     * The helpers pass this same instance as the subscriber, so the stored subscription belongs to
     * it. When offline, nothing is subscribed and no listener method is called; only the alert may
     * appear.
     */
    public void execute(Observable observable, ObserverCallBack observerCallBack) {
        try {
            if (CommonUtils.isInternetConnected(context)) {
                if (isLoading()) {
                    showProgressDialog();
                }
                subscription = observable.subscribe(observerCallBack);
            } else {
                if(!dontCheckNetwork) {
                    CommonUtils.showWebApiErrorAlert(context, context.getString(R.string.please_check_internet_connection));
                }
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    public void showProgressDialog() {
        // The dialog is built once and reused, so later shows keep the first message.
        if(pDialog == null) {
            pDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.ProgressDialogCustom));
            pDialog.setMessage(getLoadingMsg());
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }
        try {
            // Any exception from show is printed and swallowed, so the request still goes ahead
            // without a dialog.
            pDialog.show();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    public void dismissProgressDialog() {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    @Override
    public void onCompleted() {
        CommonUtils.logD("SuccessApi", "");
    }

    /**
     * Dismisses the dialog first, then reports to the listener and unsubscribes; the branches
     * differ only in which message string they pass.
     */
    @Override
    public void onError(Throwable e) {
        try {
            if (isLoading()) {
                dismissProgressDialog();
            }
            if (e == null) {
                listener.onError(context.getString(R.string.alert_server_error_occured), e, getRequestTag(), getRequestObj(), getExtraObj());
                subscription.unsubscribe();
                return;
            } else if ((e instanceof SocketException) || (e instanceof UnknownHostException) || (e instanceof SocketTimeoutException)) {
                listener.onError(context.getString(R.string.please_check_internet_connection), e, getRequestTag(), getRequestObj(), getExtraObj());
                subscription.unsubscribe();
                return;
            } else if (e instanceof HttpException) {
                listener.onError(context.getString(R.string.alert_server_error_occured), e, getRequestTag(), getRequestObj(), getExtraObj());
                subscription.unsubscribe();
                return;
            } else {
                listener.onError(context.getString(R.string.alert_server_error_occured), e, getRequestTag(), getRequestObj(), getExtraObj());
                subscription.unsubscribe();
                if (e.getMessage() != null) {
                    e.getMessage().startsWith("java.lang.IllegalStateException");
                }
            }
        } catch (Exception ex) {
            CommonUtils.logD("ErrorIn : ", ex.getMessage());
        }
    }

    /**
     * Dismisses and unsubscribes before any of the early returns below, so the dialog closes even
     * when the result is dropped.
     */
    @Override
    public void onNext(T t) {
        if (isLoading()) {
            dismissProgressDialog();
        }
        subscription.unsubscribe();

        if (listener == null) {
            return;
        }

        // Stops delivery to a UI that is gone: a Fragment that is not attached, or, from API 17 on
        // (where isDestroyed exists), an Activity that has been destroyed.
        if (listener instanceof Fragment && (!((Fragment) listener).isAdded())) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (listener instanceof Activity && ((Activity) listener).isDestroyed()) {
                return;
            }
        }

        // Every observable given to execute must emit a GenericApiResponse, or this cast throws.
        GenericApiResponse genericApiResponse = (GenericApiResponse) t;
        // For status 4, the session-expired alert replaces onSuccess, and the listener gets no
        // callback for that response.
        if(genericApiResponse.getStatus()==4){
            CommonUtils.customAlertDialog(context, context.getString(R.string.your_session_has_been_expired), context.getString(R.string.ok), new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    // Sent through LocalBroadcastManager, so only receivers inside this app that
                    // are registered for this action get it.
                    Intent intent = new Intent("FACULTYTC_ACTION_LOGIN_CALL");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
        }else {

            listener.onSuccess(t, getRequestTag(), getRequestObj(), getExtraObj());
        }
    }
}
