/*
 * Login screen. The sign-in tap checks the three fields, then sends a login request built from the
 * fields and device identifiers saved in preferences. A successful reply (IsError "N") saves the
 * server token, starts the mobile configuration request, and writes the user's details to
 * preferences. It then opens MyBatchesActivity and closes this screen. Responses for both requests
 * come back through onSuccess, keyed by request tag. Error texts are looked up by key in the local
 * database's resource messages, with the app's string resources used when a key has no entry.
 */
package com.niit.engageftc.engagement.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.dialog.ForgotPasswordDialog;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.LoginApiResponse;
import com.niit.engageftc.engagement.ui.model.MobileConfigResponseModel;
import com.niit.engageftc.engagement.ui.model.UserData;
import com.niit.engageftc.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.BeltabexRegistrationRepository;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.util.List;

/**
 * <p>
 * This activity contains login page ui
 **/
public class LoginActivity extends BaseActivity implements ObserverCallBack.ServiceCallback<GenericApiResponse> {
    private Context context;
    private ImageView ivLogo;
    private TextInputEditText etStudentId, etPassword, etCenterCode;
    private TextView tvError, tvSignIn, tvForgotPassword;

    private HomeViewModel homeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = LoginActivity.this;

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        // The stored server token is cleared every time this screen is created. A new value is
        // written only by storeLoginData after a login reply.
        MySharePreference.getInstance(context).setStringInPref("api_server_token", "");
        getViewIds();
        setListeners();
    }

    public void callMobileConfigApi() {
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(context);
        observerCallBack.setLoading(false);
        // The listener is this activity, so the configuration reply is handled by the
        // MOBILE_CONFIGURATION_API case in onSuccess.
        observerCallBack.setListener(this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.MOBILE_CONFIGURATION_API);
        WebServiceCallHelper.callMobileConfigApi(observerCallBack);
    }

    @Override
    public void getViewIds() {
        ivLogo = findViewById(R.id.ivLogo);
        etStudentId = findViewById(R.id.etStudentId);
        etPassword = findViewById(R.id.etPassword);
        etCenterCode = findViewById(R.id.etCenterCode);
        tvError = findViewById(R.id.tvError);
        tvSignIn = findViewById(R.id.tvSignIn);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
    }

    @Override
    public void setListeners() {
        tvForgotPassword.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvForgotPassword:
                callForgotPasswordDialog();
                break;
            case R.id.tvSignIn:
                // Old errors are cleared first, so after validation tvError shows only the current
                // problem or stays hidden.
                removeErrors();
                if (validateData()) {
                    CommonUtils.hideSoftKeyboard(LoginActivity.this);
                    callLoginApi();
                }
                break;
        }
    }

    /**
     * <p>
     * This method is used to open forgot password dialog
     */
    private void callForgotPasswordDialog() {
        ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(LoginActivity.this);
        forgotPasswordDialog.show();
    }

    /**
     * Opens Home Screen
     */
    private void goToHome() {
        Intent i = new Intent(LoginActivity.this, MyBatchesActivity.class);
        startActivity(i);
        // finish() removes the login screen from the back stack, so Back from the batches screen
        // does not return here.
        CommonUtils.setScreenSlideAnimation(LoginActivity.this);
        finish();
    }

    /**
     * <p>
     * Call Login Api to verify the user
     */
    private void callLoginApi() {
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(LoginActivity.this);
        observerCallBack.setLoading(true);
        observerCallBack.setListener(LoginActivity.this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.LOGIN);
        WebServiceCallHelper.callLoginApi(observerCallBack, getUserData());
    }

    private UserData getUserData() {
        // Both identifiers are read from preferences written elsewhere; if they were never saved,
        // empty strings are sent.
        String androidDeviceId = MySharePreference.getInstance(LoginActivity.this).getStringInPref("android_device_id", "");
        String deviceToken = MySharePreference.getInstance(LoginActivity.this).getStringInPref("firebase_device_token", "");

        UserData userData = new UserData();
        // Only the user name is trimmed before sending. Password and center code go as typed,
        // although validateData trims all three when checking for emptiness.
        userData.setUserName(etStudentId.getText().toString().trim());
        userData.setPassword(etPassword.getText().toString());
        userData.setCenterCode(etCenterCode.getText().toString());
        userData.setAppID("faculty");
        userData.setDeviceType("android");
        userData.setDeviceId(androidDeviceId);
        userData.setNotificationId(deviceToken);
        userData.setAppVersion(CommonUtils.getAppVersion(LoginActivity.this));
        return userData;
    }

    /**
     * <p/>
     * Remove error text
     */
    private void removeErrors() {
        tvError.setText("");
        tvError.setVisibility(View.INVISIBLE);
    }

    /**
     * <p/>
     * Validate data and show error if user not enter valid data
     *
     * @return true when all fields are filled
     */
    private boolean validateData() {
        // Fields are checked in screen order: center code, then faculty ID, then password. The
        // first blank one sets the message and focus and stops the check. A value of only spaces
        // counts as blank.
        if (etCenterCode.getText().toString().trim().length() == 0) {

            // getResourceMessage returns null when the key has no stored text, which selects the
            // built-in string resource instead.
            String error = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("EnterCenterCode");

            tvError.setText(error == null ? getString(R.string.please_enter_center_code) : error);
            tvError.setVisibility(View.VISIBLE);
            etCenterCode.requestFocus();
            return false;
        } else if (etStudentId.getText().toString().trim().length() == 0) {

            String error = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("EnterFacultyID");

            tvError.setText(error == null ? getString(R.string.please_enter_student_id) : error);
            tvError.setVisibility(View.VISIBLE);
            etStudentId.requestFocus();
            return false;
        } else if (etPassword.getText().toString().trim().length() == 0) {

            String error = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("EnterPassword");

            tvError.setText(error == null ? getString(R.string.please_enter_password) : error);
            tvError.setVisibility(View.VISIBLE);
            etPassword.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object input, Object extra) {
        // The super call comes first so BaseActivity can handle the LATEST_VERSION reply from its
        // onResume check. Its switch ignores the other tags, and it returns early on null, which
        // leaves the alert below to this class.
        super.onSuccess(response, requestTag, input, extra);
        if (response == null) {
            String errorMessage = AppDatabase.getAppDatabase(LoginActivity.this).getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context, errorMessage == null ? getString(R.string.alert_server_error_occured) : errorMessage);
            return;
        }
        switch (requestTag) {
            case ApiConstants.WebApiTags.LOGIN:
                // Any value other than "N" (ignoring case) is treated as bad credentials, whatever
                // the actual server error was.
                if (response.getIsError().equalsIgnoreCase("N")) {
                    storeLoginData(response);
                } else {
                    String errorMessage = AppDatabase.getAppDatabase(LoginActivity.this).getScheduleActivitiesDOA().getResourceMessage("IncorrectLoginCredentials");
                    tvError.setText(errorMessage == null ? getString(R.string.incorrect_student_id_or_password) : errorMessage);
                    tvError.setVisibility(View.VISIBLE);
                }
                break;

            case ApiConstants.WebApiTags.MOBILE_CONFIGURATION_API:
                if (response.getIsError().equalsIgnoreCase("N")) {
                    if (response.getData() != null) {
                        saveMobileConfigurationData(response);
                    }
                }
                break;
        }
    }

    private void saveMobileConfigurationData(GenericApiResponse response) {
        // For this tag the data is expected to be a list of MobileConfigResponseModel. The
        // unchecked cast is only tested when elements are read in the loop.
        List<MobileConfigResponseModel> mobileConfigResponseModelList = (List<MobileConfigResponseModel>) response.getData();
        for (MobileConfigResponseModel mobileConfigResponseModel : mobileConfigResponseModelList) {
            if (mobileConfigResponseModel.getResourceKey() != null && mobileConfigResponseModel.getValue() != null) {
                // Keys are matched after trimming but with exact case. Unknown keys, and entries
                // with a null key or value, are skipped. A later duplicate key overwrites the
                // earlier value.
                switch (mobileConfigResponseModel.getResourceKey().trim()) {
                    case "FacultyQuiz":
                        MySharePreference.getInstance(context).setStringInPref("pref_fac_quiz_url", mobileConfigResponseModel.getValue());
                        break;
                    case "FacultyError":
                        MySharePreference.getInstance(context).setStringInPref("pref_faculty_error", mobileConfigResponseModel.getValue());
                        break;
                    case "FacultySessionExpiration":
                        MySharePreference.getInstance(context).setStringInPref("pref_faculty_session_error", mobileConfigResponseModel.getValue());
                        break;
                }
            }
        }
    }


    /**
     * <p>
     * Store login data after successfully login
     */
    private void storeLoginData(GenericApiResponse response) {
        // A null token is stored as "", so the token from an earlier login is never kept.
        if (response.getToken() != null) {
            MySharePreference.getInstance(context)
                    .setStringInPref("api_server_token", response.getToken());
        } else {
            MySharePreference.getInstance(context)
                    .setStringInPref("api_server_token", "");
        }
        // With null data only the token is saved. The user stays on this screen and sees no
        // message.
        if (response.getData() != null) {
            try {
                // If the data is not a LoginApiResponse, the cast throws inside the try. The catch
                // only prints the trace, so nothing is shown and no navigation happens.
                LoginApiResponse loginApiResponse = (LoginApiResponse) response.getData();
                if (loginApiResponse != null) {
                    // The configuration request is sent before this screen finishes, and its reply
                    // is delivered to this activity's onSuccess.
                    callMobileConfigApi();
                    saveDataInPreference(loginApiResponse);
                    goToHome();
                } else {
                    String errorMessage = AppDatabase.getAppDatabase(LoginActivity.this).getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");
                    CommonUtils.showWebApiErrorAlert(context, errorMessage == null ? getString(R.string.alert_server_error_occured) : errorMessage);
                }

            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }
        }
    }

    /**
     * <p>
     * Store data in preference which is used for further work
     */
    private void saveDataInPreference(LoginApiResponse loginApiResponse) {
        // A different user is detected by comparing the saved user_name, ignoring case. A null
        // user name in the reply also counts as different, because equalsIgnoreCase(null) is
        // false. clearAllPreference does not reset user_name, so after a logout the same user
        // logging back in keeps their local data.
        if (!MySharePreference.getInstance(context).getStringInPref("user_name", "").equalsIgnoreCase(loginApiResponse.getUserName())) {
            MySharePreference.getInstance(LoginActivity.this).setBooleanInPref("is_batch_api_called", false);
            MySharePreference.getInstance(LoginActivity.this).setLongInPref("last_batch_api_hit", 0);
            // For a new user, the batch flags are reset and homeViewModel.deleteAllDatabase() is
            // called, so the previous user's records are not shown.
            homeViewModel.deleteAllDatabase();
        } else {
            // For the same user, the batch API is marked as already called.
            MySharePreference.getInstance(LoginActivity.this).setBooleanInPref("is_batch_api_called", true);
        }

        MySharePreference.getInstance(LoginActivity.this).setBooleanInPref("is_user_login", true);
        // This is reset to 0 on every login, for new and returning users alike.
        MySharePreference.getInstance(LoginActivity.this).setIntegerInPref("is_first_time_course_api", 0);
        if (loginApiResponse.getBrandingImageURL() != null) {
            MySharePreference.getInstance(context).setStringInPref("branding_image", loginApiResponse.getBrandingImageURL());
        } else {
            // The branding image is always overwritten, with "" when absent, so an earlier user's
            // image does not persist.
            MySharePreference.getInstance(context).setStringInPref("branding_image", "");
        }
        // Each profile field below is written only when the reply has a value. A null leaves the
        // previously stored value in place.
        if (loginApiResponse.getUserName() != null) {
            MySharePreference.getInstance(context).setStringInPref("user_name", loginApiResponse.getUserName());
        }
        if (loginApiResponse.getName() != null) {
            MySharePreference.getInstance(context).setStringInPref("name", loginApiResponse.getName());
        }
        if (loginApiResponse.getEmailID() != null) {
            MySharePreference.getInstance(context).setStringInPref("email_id", loginApiResponse.getEmailID());
        }
        if (loginApiResponse.getPassword() != null) {
            MySharePreference.getInstance(context).setStringInPref("user_password", loginApiResponse.getPassword());
        }
        if (loginApiResponse.getUsrEmplCode() != null) {
            MySharePreference.getInstance(context).setStringInPref("faculty_code", loginApiResponse.getUsrEmplCode());
        }
        if (loginApiResponse.getSrcIcd() != null) {
            MySharePreference.getInstance(context).setStringInPref("center_code", loginApiResponse.getSrcIcd());
        }
        // The four applogic values are copied one by one, and each is skipped when null, just like
        // the profile fields.
        if (loginApiResponse.getApplogicData() != null) {
            if (loginApiResponse.getApplogicData().getDeviceKey() != null) {
                MySharePreference.getInstance(context).setStringInPref("applogic_device_key", loginApiResponse.getApplogicData().getDeviceKey());
            }
            if (loginApiResponse.getApplogicData().getUserKey() != null) {
                MySharePreference.getInstance(context).setStringInPref("applogic_user_key", loginApiResponse.getApplogicData().getUserKey());
            }
            if (loginApiResponse.getApplogicData().getUserId() != null) {
                MySharePreference.getInstance(context).setStringInPref("applogic_user_id", loginApiResponse.getApplogicData().getUserId());
            }
            if (loginApiResponse.getApplogicData().getPassword() != null) {
                MySharePreference.getInstance(context).setStringInPref("applogic_user_password", loginApiResponse.getApplogicData().getPassword());
            }
        }

        // after storing all data in preference, login user on beltabex server
        BeltabexRegistrationRepository.getInstance(context).loginToBeltaBex(context, false, null);
    }

    @Override
    public void onError(String error, Throwable t, int requestTag, Object input, Object extra) {
        // This replaces BaseActivity's empty onError. Any failed request from this screen,
        // including the version check started in onResume, shows the error alert.
        CommonUtils.showWebApiErrorAlert(context, error);
    }

}
