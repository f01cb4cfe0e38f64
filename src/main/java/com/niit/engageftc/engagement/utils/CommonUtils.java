/*
 * Static helpers shared across the app: device and version details, checks on stored login data
 * and connectivity, soft keyboard and screen transitions, toasts, and dialogs built on the
 * custom_dialog and app_update_dialog layouts. The exception path is central: the printStackTrace
 * overloads shorten a trace to a few lines, pass it to LogExceptionApiUtil with the application
 * instance, and then write it to a java.util.logging Logger. Many helpers here catch their own
 * failures and route them through that path, so a failure reports itself instead of reaching the
 * caller.
 */
package com.niit.engageftc.engagement.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.interfaces.AlertDialogClickListener;
import com.squareup.picasso.Picasso;

import java.util.logging.Logger;

public class CommonUtils {

    private CommonUtils() {
        // empty private constructor to prevent instantiation of this class
    }

    /**
     * Returns the versionName from the package manager, or the empty string if the lookup throws;
     * that failure is reported through printStackTrace.
     */
    public static String getAppVersion(Context context) {

        String appVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        return appVersion;
    }

    /**
     * The check is case sensitive. If MODEL already begins with MANUFACTURER, only the model is
     * capitalized; otherwise the capitalized manufacturer is joined to the unchanged model with a
     * space. For example, manufacturer "abc" and model "X1" give "Abc X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter of the string and the first letter after any whitespace. Digits
     * and symbols before that letter are copied and the flag stays set. For example, "abc x1 9z"
     * becomes "Abc X1 9Z". A null or empty input comes back unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();

        for (char c : arr) {

            // The continue skips the plain append below, so the upper-cased letter is not added
            // twice.
            if (capitalizeNext && Character.isLetter(c)) {

                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;

            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }

            phrase.append(c);
        }

        return phrase.toString();

    }

    /**
     * Missing keys default to "". The result is true only when both the stored id and the password
     * still have text after trimming.
     */
    public static boolean isBeltabexRegDataAvailable(Context context) {
        String userId = MySharePreference.getInstance(context).getStringInPref("applogic_user_id", "");
        String pass = MySharePreference.getInstance(context).getStringInPref("applogic_user_password", "");

        return userId.trim().length() != 0 && pass.trim().length() != 0;
    }

    // method to hide the soft keyboard
    public static void hideSoftKeyboard(Activity activity) {
        // The window token comes from the focused view, so nothing is hidden when the activity is
        // null or has no focused view.
        if (activity != null && activity.getCurrentFocus() != null) {
            // Hide the keyboard
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager, or no active network. A
     * network that is still connecting counts as not connected.
     */
    public static boolean isInternetConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                return activeNetwork != null &&
                        activeNetwork.isConnected();
            }
        }
        return false;
    }

    /**
     * These three wrappers pass the tag and message straight to android.util.Log at error, debug
     * and info level.
     */
    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logI(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Shows the one-button custom dialog with the OK string. Both listener methods are empty, so a
     * tap only dismisses the dialog. Any exception while building it is reported rather than
     * thrown.
     */
    public static void showAlertDialog(final Context context, String message) {
        try {
            CommonUtils.customAlertDialog(context, message, context.getString(R.string.ok),
                    new AlertDialogClickListener() {
                        @Override
                        public void onPositiveButtonClick() {

                        }

                        @Override
                        public void onNegativeButtonClick() {

                        }
                    });
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * Failures while making or showing the toast, here and in showShortToast, are reported through
     * printStackTrace instead of reaching the caller.
     */
    public static void showLongToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    public static void showShortToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * A null exception is ignored. The report is sent as "Mobile App Exception" with empty URL,
     * request and response, so LogExceptionApiUtil adds none of those fields. The report uses the
     * application instance, not a caller's context.
     */
    public static void printStackTrace(Exception ex) {
        if (ex != null) {
            Logger logger = Logger.getLogger(CommonUtils.class.getName());
            String message;
            StackTraceElement[] traceList = ex.getStackTrace();
            // The short form is the class name, the message and the top four frames. For example,
            // a 12-frame trace becomes five lines, while a 3-frame trace falls back to the full
            // Log.getStackTraceString text.
            if (traceList != null && traceList.length >= 4) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(ex.getClass().getName()).append(" ").append(ex.getMessage()).append("\n")
                        .append(traceList[0]).append("\n")
                        .append(traceList[1]).append("\n")
                        .append(traceList[2]).append("\n")
                        .append(traceList[3]).append("\n");
                message = stringBuilder.toString();
            } else {
                message = Log.getStackTraceString(ex);
            }

            new LogExceptionApiUtil(FacultyApplication.getInstance()).callExceptionLogApi(message,
                    "Mobile App Exception", "", "", "");

            logger.info(message);
        }
    }

    /**
     * This method is used to print stack trace and also send the logs to server through webservice.
     * It takes 3 parameters to pass the related data in the API call input request.
     *
     * @param exception
     * @param apiUrl
     * @param apiRequest
     * @param apiResponse
     */
    public static void printStackTrace(Exception exception, String apiUrl,
                                       String apiRequest, String apiResponse) {

        // Same message building as the one-argument overload, but the report is typed "API
        // Exception" and carries the given URL, request and response.
        if (exception != null) {
            Logger logger = Logger.getLogger(CommonUtils.class.getName());
            String message;
            StackTraceElement[] traceList = exception.getStackTrace();
            if (traceList != null && traceList.length >= 4) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(exception.getClass().getName()).append(" ").append(exception.getMessage()).append("\n")
                        .append(traceList[0]).append("\n")
                        .append(traceList[1]).append("\n")
                        .append(traceList[2]).append("\n")
                        .append(traceList[3]).append("\n");
                message = stringBuilder.toString();
            } else {
                message = Log.getStackTraceString(exception);
            }

            LogExceptionApiUtil logExceptionApiUtil = new LogExceptionApiUtil(FacultyApplication.getInstance());
            logExceptionApiUtil.callExceptionLogApi(message,
                    "API Exception", apiUrl, apiRequest, apiResponse);


            logger.info(message);
        }
    }

    /**
     * A Throwable version of the previous overload. Callers passing an Exception get the Exception
     * overload, because Java picks the more specific parameter type.
     */
    public static void printStackTrace(Throwable exception, String apiUrl,
                                       String apiRequest, String apiResponse) {

        if (exception != null) {
            Logger logger = Logger.getLogger(CommonUtils.class.getName());
            String message;
            StackTraceElement[] traceList = exception.getStackTrace();
            if (traceList != null && traceList.length >= 4) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(exception.getClass().getName()).append(" ").append(exception.getMessage()).append("\n")
                        .append(traceList[0]).append("\n")
                        .append(traceList[1]).append("\n")
                        .append(traceList[2]).append("\n")
                        .append(traceList[3]).append("\n");
                message = stringBuilder.toString();
            } else {
                message = Log.getStackTraceString(exception);
            }

            LogExceptionApiUtil logExceptionApiUtil = new LogExceptionApiUtil(FacultyApplication.getInstance());
            logExceptionApiUtil.callExceptionLogApi(message,
                    "API Exception", apiUrl, apiRequest, apiResponse);


            logger.info(message);
        }
    }

    /**
     * Despite its name, this shows only a short toast with the message. It adds no dialog and no
     * error handling.
     */
    public static void showWebApiErrorAlert(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Multiplies by the display density. For example, 16 dp at density 2.0 gives 32 px. A null
     * context is reported and gives 0.
     */
    public static float pxFromDp(Context context, float dp) {
        if (context == null) {
            printStackTrace(new IllegalArgumentException("context is null"));
            return 0;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Keeps only the last space-separated token of each input. For example, "Mon 10:00" and "Mon
     * 11:30" give "10:00 - 11:30". A null input throws inside the try and yields "".
     */
    public static String getStartEndTime(String startTime, String endTime) {
        String finalTime = "";
        try {
            String[] starTimeParts = startTime.split(" ");
            String[] endTimeParts = endTime.split(" ");
            int startTimeLenth = starTimeParts.length;
            int endTimeLenth = endTimeParts.length;
            String startTimeFormat = starTimeParts[startTimeLenth - 1];
            String endTimeFormat = endTimeParts[endTimeLenth - 1];

            finalTime = startTimeFormat + " - " + endTimeFormat;

        } catch (Exception e) {
            finalTime = "";
        }

        return finalTime;
    }

    /**
     * Builds a standard support AlertDialog titled with app_name. Each button dismisses the dialog
     * first and then calls the matching listener method, so the listener must not be null by the
     * time a button is tapped.
     */
    public static void setAlertDialog(Context context, String message, String positiveButton,
                                      String negativeButton, final AlertDialogClickListener alertDialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                alertDialogClickListener.onPositiveButtonClick();
            }
        });
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                alertDialogClickListener.onNegativeButtonClick();
            }
        });
        builder.setMessage(message);
        builder.setTitle(R.string.app_name);
        builder.create().show();
    }

    /**
     * The left button only dismisses the dialog. The caller's right listener is attached as is and
     * does not dismiss, so the returned Dialog lets the caller close it. Since
     * setCancelable(false) is set, back presses and outside taps do not close it.
     */
    public static Dialog customYesNoDialog(final Context context, String message, String rightText,
                                           String leftText, View.OnClickListener rightOnClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Android requires requestWindowFeature to be called before setContentView; called after
        // it, the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        // Replaces the default window background, so only the views drawn by the layout are
        // visible around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDialogTitle = dialog
                .findViewById(R.id.tvDialogTitle);
        TextView tvDialogDesc = dialog
                .findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        TextView tvRight = dialog.findViewById(R.id.tvRight);

        tvDialogTitle.setText(R.string.app_name);
        tvDialogDesc.setText(message);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tvRight.setOnClickListener(rightOnClickListener);
        dialog.show();
        return dialog;
    }

    /**
     * The left button is set to GONE, which leaves a single button. The title view is not set
     * here, so it keeps whatever the layout defines. A tap only dismisses.
     */
    public static Dialog customAlertDialog(final Context context, String message,
                                           String buttonText) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDialogDesc = dialog.findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        tvLeft.setVisibility(View.GONE);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvDialogDesc.setText(message);
        tvRight.setText(buttonText);
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same one-button dialog as above. The tap dismisses first and then calls
     * onPositiveButtonClick; onNegativeButtonClick is never called from here.
     */
    public static Dialog customAlertDialog(final Context context, String message,
                                           String buttonText, final AlertDialogClickListener alertDialogClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDialogDesc = dialog.findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        tvLeft.setVisibility(View.GONE);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvDialogDesc.setText(message);
        tvRight.setText(buttonText);
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                alertDialogClickListener.onPositiveButtonClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * To set the branding center's image in the any imageView
     *
     * @param imageView <code>imageView</code>
     * @param context   <code>context</code>
     */
    public static void setBrandingImage(ImageView imageView, Context context) {
        // A missing or blank stored URL leaves the ImageView untouched. Otherwise Picasso loads
        // the image into the view, and exceptions thrown while the load is set up are reported.
        String imageUrl = MySharePreference.getInstance(context).getStringInPref("branding_image","");
        if (imageUrl != null && imageUrl.trim().length() > 0) {
                try {
                    Picasso.with(context).load(imageUrl).into(imageView);
                } catch (Exception e) {
                    printStackTrace(e);
                }
        }

    }

    /**
     * Like the three helpers below, this takes effect only when called right after startActivity
     * or finish, because overridePendingTransition applies to the next transition.
     */
    public static void setWebViewOpenAnimation(Activity activity){
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    public static void setWebViewCloseAnimation(Activity activity){
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    public static void setScreenSlideAnimation(Activity activity){
        activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public static void setScreenSlideBackAnimation(Activity activity){
        activity.overridePendingTransition(R.anim.slide_back_left, R.anim.slide_back_right);
    }

    /**
     * Uses the app_update_dialog layout with the left button hidden and the right button's text
     * left as the layout defines it. The dialog is not cancelable and is not returned, so the only
     * way to close it is the right button, which dismisses and then calls onPositiveButtonClick.
     */
    public static void appUpdateDialog(Context context, String message,
                                           final AlertDialogClickListener alertDialogClickListener) {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_update_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDialogDesc = dialog.findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        tvLeft.setVisibility(View.GONE);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvDialogDesc.setText(message);

        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                alertDialogClickListener.onPositiveButtonClick();
            }
        });
        dialog.show();
    }
}
