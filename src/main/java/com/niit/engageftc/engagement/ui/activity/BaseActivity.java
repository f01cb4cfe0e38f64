/*
 * Abstract base for the app's screens. It starts crash reporting when created and, if online,
 * sends any pending exception logs. On every resume it asks the server for the latest app version.
 * It acts on that reply in onSuccess, showing an update dialog only when the installed version is
 * lower. Subclasses supply getViewIds and setListeners and get click and network callbacks through
 * this class. A subclass that overrides onSuccess must call super.onSuccess, as LoginActivity
 * does, or the update check has no effect.
 */
package com.niit.engageftc.engagement.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.UserData;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.CommonUtils;
import com.niit.engageftc.engagement.utils.LogExceptionApiUtil;

import io.fabric.sdk.android.Fabric;

/**
 * <p>
 * Base Activity where common changes and work is performed
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ObserverCallBack.ServiceCallback<GenericApiResponse> {
    /**
     * <p>
     * It is used to get all views ids from layout
     */
    public abstract void getViewIds();

    /**
     * <p>
     * It is used to set listeners for view click events
     */
    public abstract void setListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Fabric with the Crashlytics Kit
        Fabric.with(this, new Crashlytics());

        // The pending-exception upload is skipped when there is no connection at creation time,
        // and it is tried again each time an activity is created.
        if (CommonUtils.isInternetConnected(BaseActivity.this)) {
            LogExceptionApiUtil logExceptionApiUtil = new LogExceptionApiUtil(BaseActivity.this);
            logExceptionApiUtil.checkForPendingExceptions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the check in onResume rather than onCreate repeats it every time the screen
        // returns to the foreground, including after the user comes back from the update link.
        checkAppUpdateApi();
    }

    /**
     * <p>
     * Check for app update
     */
    private void checkAppUpdateApi() {
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(BaseActivity.this);
        observerCallBack.setLoading(false);
        observerCallBack.setListener(BaseActivity.this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.LATEST_VERSION);
        // The request carries only the device type and app name; the comparison with the installed
        // version is done locally in onSuccess.
        UserData userData = new UserData();
        userData.setDeviceType("android");
        userData.setAppName("faculty");
        WebServiceCallHelper.getLatestVersion(observerCallBack, userData);
    }

    @Override
    public void onSuccess(final GenericApiResponse response, int requestTag, Object input, Object extra) {
        if (response == null) {
            return;
        }
        switch (requestTag) {
            case ApiConstants.WebApiTags.LATEST_VERSION:
                // Only a status of 1 is acted on; any other status is ignored without feedback.
                if (response.getStatus() == 1) {
                    String currentAppVersion = CommonUtils.getAppVersion(BaseActivity.this);

                    // The dialog appears only when the installed version is strictly lower and a
                    // URL is present. For example, installed "2.3" against server " 2.4 " (trimmed
                    // to "2.4") gives -1 and shows it, while equal or newer gives 0 or +1. Only
                    // the server value is trimmed.
                    if (response.getAppVersionOutput() != null && response.getAppVersionOutput().getVersion() != null && compareVersionNames(currentAppVersion, response.getAppVersionOutput().getVersion().trim()) == -1 && response.getAppVersionOutput().getAppUpdateURL() != null) {
                        callDialog(response.getAppVersionOutput().getAppUpdateURL(), response.getAppVersionOutput().getVersion());
                    }
                }
                break;

        }
    }

    /**
     * Compares two application's versions.
     * Returns 0, -1, +1
     * 0 - Both are identical.
     * -1 - localVersion is a lower version.
     * +1 - localVersion is the higher version.
     */
    int compareVersionNames(String localVersion, String serverVersion) {
        // Both strings must be dot-separated integers. Integer.valueOf throws
        // NumberFormatException for a part like "0-beta", and nothing here catches it.
        int response = 0;

        String[] oldVer = localVersion.split("\\.");
        String[] newVer = serverVersion.split("\\.");

        int minLength = Math.min(oldVer.length, newVer.length);

        // Parts are compared as numbers, not text: "1.9" against "1.10" compares 9 with 10 and
        // returns -1.
        for (int i = 0; i < minLength; i++) {
            int oldVersionPart = Integer.valueOf(oldVer[i]);
            int newVersionPart = Integer.valueOf(newVer[i]);

            if (oldVersionPart < newVersionPart) {
                response = -1;
                break;
            } else if (oldVersionPart > newVersionPart) {
                response = 1;
                break;
            }
        }

        // If versions are the same so far, but they have different length, the longer one is
        // higher only when one of its extra parts is not zero ("1.0" equals "1.0.0").
        if (response == 0 && oldVer.length != newVer.length) {
            String[] longerVer = (oldVer.length > newVer.length) ? oldVer : newVer;
            for (int i = minLength; i < longerVer.length; i++) {
                if (Integer.valueOf(longerVer[i]) != 0) {
                    // Example: local "1.0.2" against server "1.0" finds the extra part 2, so the
                    // result is +1. Against "1.0.0" every extra part is zero and the result stays
                    // 0.
                    response = (oldVer.length > newVer.length) ? 1 : -1;
                    break;
                }
            }
        }

        return response;
    }

    private void callDialog(final String url, String version) {
        String msg = "You are using an older version of application. Current version is " + version + ", kindly update application.";

        try {
            final AlertDialogClickListener alertDialogClickListener = new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    // If no app can open the URL, startActivity throws ActivityNotFoundException;
                    // the catch only prints it, and the screen stays as it is.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                        CommonUtils.printStackTrace(e);
                    }
                }

                @Override
                public void onNegativeButtonClick() {

                }
            };

            CommonUtils.appUpdateDialog(BaseActivity.this, msg, alertDialogClickListener);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

    }

    @Override
    public void onError(String error, Throwable t, int requestTag, Object input, Object extra) {

    }
}
