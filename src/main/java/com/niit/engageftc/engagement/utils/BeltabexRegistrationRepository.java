/*
 * Logs the current user into the chat SDK, using credentials read from saved preferences. Once
 * login succeeds, it configures the chat client and registers for push notifications. A single
 * shared instance, created by getInstance, keeps the context, the credential fields and the
 * progress dialog. isBeltaBexLogin and loginToBeltaBex both refresh the credentials and then start
 * the SDK's asynchronous login task. The task's callbacks close the dialog, notify the optional
 * listener and, when a push token is saved, call setNotificatoinTaskUpdated. logoutFromBeltabex
 * runs the SDK logout task on its own.
 */
package com.niit.engageftc.engagement.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.beltabex.mobicomkit.Beltabex;
import com.beltabex.mobicomkit.BeltabexClient;
import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;
import com.beltabex.mobicomkit.api.account.user.MobiComUserPreference;
import com.beltabex.mobicomkit.api.account.user.User;
import com.beltabex.mobicomkit.api.account.user.UserLoginTask;
import com.beltabex.mobicomkit.api.account.user.UserLogoutTask;
import com.beltabex.mobicomkit.listners.AlPushNotificationHandler;
import com.beltabex.mobicomkit.uiwidgets.BeltabexSetting;
import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.interfaces.BeltaBexLoginListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles Beltabex login, push registration and logout for the user whose credentials are stored
 * in preferences.
 */
public class BeltabexRegistrationRepository {

    /**
     * sInstance is created once by getInstance, and the context passed on the first call is kept
     * for the life of the process.
     */
    private static BeltabexRegistrationRepository sInstance;
    private Context mContext;
    /**
     * userLogoutTask is set while a logout is running and cleared again in both logout callbacks.
     */
    private UserLogoutTask userLogoutTask;
    private ProgressDialog pDialog;
    /**
     * These four fields are overwritten by getPreferencesData before each login. Any of them is
     * null when its preference has never been saved.
     */
    private String beltabexUserId;
    private String beltabexPassword;
    private String emailId;
    private String userName;

    public BeltabexRegistrationRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The dialog text comes from the local database resource "PleaseWait", or from the string
     * resource when that lookup returns null. The dialog cannot be cancelled by back or an outside
     * touch. Each call replaces pDialog, so only the newest dialog can later be dismissed.
     */
    public void showProgressDialog(Context context) {
        pDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.ProgressDialogCustom));
        String msg = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("PleaseWait");
        pDialog.setMessage((msg != null ? msg : context.getString(R.string.please_wait)));
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        try {
            pDialog.show();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    public void dismissProgressDialog() {
        try {
            // The null check covers a dismiss that comes before any dialog was shown.
            if (pDialog != null)
                pDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    public static BeltabexRegistrationRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BeltabexRegistrationRepository.class) {
                sInstance = new BeltabexRegistrationRepository(context);
            }
        }
        return sInstance;
    }

    /**
     * All four reads default to null, so a missing preference leaves the matching User field null.
     */
    private void getPreferencesData() {
         beltabexUserId = MySharePreference.getInstance(mContext).getStringInPref(AppConstants.SharedPrefsKeys.PREF_APPLOGIC_USER_ID, null);
        beltabexPassword = MySharePreference.getInstance(mContext).getStringInPref(AppConstants.SharedPrefsKeys.PREF_APPLOGIC_USER_PSWD, null);
        emailId = MySharePreference.getInstance(mContext).getStringInPref(AppConstants.SharedPrefsKeys.PREF_EMAIL_ID, null);
        userName = MySharePreference.getInstance(mContext).getStringInPref(AppConstants.SharedPrefsKeys.PREF_NAME, null);
    }

    public boolean isBeltaBexLogin() {
        // When the user is logged out and the network is available, a background login starts with
        // no dialog and no listener. The method still returns false, because that login completes
        // asynchronously.
        if (!MobiComUserPreference.getInstance(mContext).isLoggedIn()) {
            if (ConnectionManager.isNetworkEnable()) {
                loginToBeltaBex(mContext, false, null);
            }
            return false;
        }
        return true;
    }

    /**
     * isProgressNeeded controls both showing and dismissing the dialog, so a shown dialog is
     * closed on success and on failure. beltaBexLoginListener may be null.
     */
    public void loginToBeltaBex(Context context, boolean isProgressNeeded, BeltaBexLoginListener beltaBexLoginListener) {
        if (isProgressNeeded)
            showProgressDialog(context);

        // Credentials are re-read on every attempt, so a change saved to preferences is used by
        // the next login.
        getPreferencesData();
        LogManager.printDebug("loginToBeltaBex");

        UserLoginTask.TaskListener taskListener =
                new UserLoginTask.TaskListener() {
                    @Override
                    public void onSuccess(RegistrationResponse registrationResponse, Context context) {
                        if (isProgressNeeded)
                            dismissProgressDialog();
                        // After login, the client is configured for context-based chat and dial
                        // handling. LoginActivity is registered as the screen to open for the
                        // USER_LOOUT request code.
                        BeltabexClient.getInstance(context).setContextBasedChat(true).setHandleDial(true);
                        Map<BeltabexSetting.RequestCode, String> activityCallbacks = new HashMap<>();
                        activityCallbacks.put(BeltabexSetting.RequestCode.USER_LOOUT, LoginActivity.class.getName());
                        BeltabexSetting.getInstance(context).setActivityCallbacks(activityCallbacks);
                        LogManager.printDebug("BeltaBex user name = " + LoginActivity.class.getName());
                        // The default value is the empty string, so push registration below runs
                        // only when a token has actually been saved.
                        String firebaseToken = MySharePreference.getInstance(mContext).getStringInPref(AppConstants.SharedPrefsKeys.KEY_FIREBASE_TOKEN, "");
                        // The listener is told of success before the push registration is started.
                        if (beltaBexLoginListener != null)
                            beltaBexLoginListener.onSuccess();
                        if (firebaseToken != null && !firebaseToken.isEmpty())
                            setNotificatoinTaskUpdated(context);
                    }

                    @Override
                    public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                        if (isProgressNeeded)
                            dismissProgressDialog();
                        if (beltaBexLoginListener != null) {
                            beltaBexLoginListener.onError();
                        }
                    }


                };

        User user = new User();
        user.setUserId(beltabexUserId);
        user.setEmail(emailId);
        user.setDisplayName(userName);
        user.setPassword(beltabexPassword);
        user.setAuthenticationTypeId(User.AuthenticationType.BELTABEX.getValue());

        // The login task gets the stored mContext, while the dialog uses the context argument, so
        // the two can be different contexts.
        new UserLoginTask(user, taskListener, mContext).execute((Void) null);
    }


    private void setNotificatoinTaskUpdated(Context context) {
        // Push registration is attempted only when the SDK reports the user as registered. Both of
        // its outcomes are only logged.
        if (MobiComUserPreference.getInstance(context).isRegistered()) {
            Beltabex.registerForPushNotification(context, Beltabex.getInstance(context).getDeviceRegistrationId(), new AlPushNotificationHandler() {
                @Override
                public void onSuccess(RegistrationResponse registrationResponse) {
                    LogManager.printError("Notificatoin Task onSuccess = " + registrationResponse);

                }

                @Override
                public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                    LogManager.printError("Notificatoin Task onFailure = " + exception.toString());
                }
            });
        }
    }


    public void logoutFromBeltabex() {
        try {
            UserLogoutTask.TaskListener taskListener =
                    new UserLogoutTask.TaskListener() {
                        @Override
                        public void onSuccess(Context context) {
                            userLogoutTask = null;
                        }

                        @Override
                        public void onFailure(Exception e) {
                            userLogoutTask = null;
                        }

                    };
            // The logout task uses the application instance rather than mContext. An exception
            // while creating or starting the task is logged and not rethrown.
            userLogoutTask = new UserLogoutTask(taskListener, FacultyApplication.getInstance());
            userLogoutTask.execute((Void) null);


        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

}
