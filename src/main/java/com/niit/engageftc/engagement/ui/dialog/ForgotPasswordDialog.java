/*
 * Dialog that checks two typed fields, builds a request body and hands it to the web service
 * helper, then gets the answer back through the ServiceCallback methods it implements. onClick
 * drives the flow: cancel closes, an empty center code or faculty id shows an inline error, and
 * otherwise the request goes out with a loading state and the forgot password tag. The single
 * error line is shared by local checks and by server answers that report an error.
 */
package com.niit.engageftc.engagement.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.UserData;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.CommonUtils;

/**
 * Asks for the faculty id and center code and sends the forgot password request; the server's
 * answer is shown in an alert.
 */
public class ForgotPasswordDialog extends Dialog implements View.OnClickListener, ObserverCallBack.ServiceCallback<GenericApiResponse> {

    private Activity activity;
    private EditText etFacultyId, etCenterCode;
    private TextView tvError;

    public ForgotPasswordDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_forgot_password);
        etFacultyId = findViewById(R.id.etFacultyId);
        etCenterCode = findViewById(R.id.etCenterCode);
        tvError = findViewById(R.id.tvError);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order, so with both fields empty only the center code message shows;
        // values are trimmed first, so a field of spaces counts as empty.
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        } else if (etCenterCode.getText().toString().trim().length() == 0) {
            showError("EnterCenterCode", R.string.please_enter_center_code);
        } else if (etFacultyId.getText().toString().trim().length() == 0) {
            showError("EnterFacultyID", R.string.please_enter_student_id);
        } else {
            // A previous error is hidden before sending, so a stale message does not stay next to
            // a new request.
            tvError.setVisibility(View.GONE);
            UserData userData = new UserData();
            userData.setUserName(etFacultyId.getText().toString().trim());
            userData.setCenterCode(etCenterCode.getText().toString().trim());
            // No password is set for this request; only the faculty id, center code and a fixed
            // app id go in the body.
            userData.setAppID("faculty");
            ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(activity);
            // Loading flag, this dialog as listener and the request tag are all set on the
            // callback before the call, so the answer comes back to onSuccess or onError here.
            observerCallBack.setLoading(true);
            observerCallBack.setListener(this);
            observerCallBack.setRequestTag(ApiConstants.WebApiTags.FORGOT_PASSWORD);
            WebServiceCallHelper.callForgotPasswordApi(observerCallBack, userData);
        }
    }

    /**
     * Looks the message up in the local resource table by key, a main-thread query, and falls back
     * to the bundled string when the lookup returns null, for example before any global resources
     * were stored.
     */
    private void showError(String resourceKey, int defaultMessage) {
        String error = AppDatabase.getAppDatabase(activity).getScheduleActivitiesDOA().getResourceMessage(resourceKey);
        tvError.setText(error == null ? activity.getString(defaultMessage) : error);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(GenericApiResponse response, int tag, Object requestObj, Object extraObj) {
        // Only an error flag equal to "N", ignoring case, counts as success; the dialog closes
        // before the alert shows the server message on the activity.
        if (response.getIsError().equalsIgnoreCase("N")) {
            dismiss();
            CommonUtils.showAlertDialog(activity, response.getMessage());
        } else {
            // Any other flag keeps the dialog open with its input so the user can correct it, with
            // the server text in the error line.
            tvError.setText(response.getMessage());
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message, Throwable e, int tag, Object requestObj, Object extraObj) {
        // Call failures show a separate alert and leave the dialog and its input as they are.
        CommonUtils.showWebApiErrorAlert(activity, message);
    }
}
