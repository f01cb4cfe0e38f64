/*
 * Static helpers for the UI layer: app version lookup, keyboard hiding, a network check, logging,
 * toasts, dp-to-pixel conversion, time-range formatting and several dialog builders. The custom
 * dialogs all inflate R.layout.custom_dialog and differ in which buttons are visible and what a
 * click does. showAlertDialog is a thin wrapper over the listener form of customAlertDialog. Most
 * helpers catch exceptions and route them to printStackTrace, so failures are logged rather than
 * thrown.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.beltabex.mobicomkit.uiwidgets.R;
import com.beltabex.mobicomkit.uiwidgets.conversation.interfaces.AlertDialogClickListener;

import java.util.logging.Logger;

public class CommonUtils {
    /**
     * Returns the versionName from the package manager, or "" if the lookup throws; the exception
     * is only logged.
     */
    public static String getAppVersion(Context mContext) {
        String version = "";
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            printStackTrace(e);
        }
        return version;
    }
    /**
     * Does nothing when there is no activity or no focused view, because the focused view's window
     * token is needed to close the keyboard.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when the context, the connectivity service and an active network all exist
     * and that network reports itself connected; every other case gives false.
     */
    public static boolean isInternetConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses empty callbacks, so tapping OK only dismisses the dialog. Any failure while building
     * it, for example a context that cannot host a window, is logged and swallowed.
     */
    public static void showAlertDialog(Context mContext, String alertMessage) {
        try {
            customAlertDialog(mContext, alertMessage, "OK", new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {

                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    /**
     * Thin wrappers over android.util.Log at debug, error and info levels.
     */
    public static void logD(String tag, String s) {
        Log.d(tag, s);
    }

    public static void logE(String tag, String s) {
        Log.e(tag, s);
    }

    public static void logI(String tag, String s) {
        Log.i(tag, s);
    }

    public static void showLongToast(Context mContext, String alertMessage) {
        try {
            Toast.makeText(mContext, alertMessage, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            printStackTrace(e);
        }
    }

    /**
     * Logs at INFO through java.util.logging. If the trace has at least four frames, it logs only
     * the class name, the message and the top four frames; a trace of 10 frames gives five lines.
     * Shorter traces are logged in full. A null argument is ignored.
     */
    public static void printStackTrace(Exception exception) {
        if (exception != null) {
            Logger logger = Logger.getLogger(CommonUtils.class.getName());
            StackTraceElement[] stackTraceElements = exception.getStackTrace();
            StringBuilder builder = new StringBuilder();
            if (stackTraceElements != null && stackTraceElements.length >= 4) {
                logger.info(builder.append(exception.getClass().getName()).append(" ").append(exception.getMessage()).append("\n")
                        .append(stackTraceElements[0]).append("\n").append(stackTraceElements[1]).append("\n").append(stackTraceElements[2])
                        .append("\n").append(stackTraceElements[3]).append("\n").toString());
            } else {
                logger.info(Log.getStackTraceString(exception));
            }
        }
    }

    /**
     * Shows a short toast. Unlike showLongToast, it has no try/catch, so exceptions reach the
     * caller.
     */
    public static void showWebApiErrorAlert(Context mContext, String alertMessage) {
        Toast.makeText(mContext, alertMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Multiplies by the screen density; at density 2.0, 16 dp gives 32 px. A null context is
     * logged and yields 0.
     */
    public static float pxFromDp(Context context, float dp) {
        if (context == null) {
            printStackTrace(new IllegalArgumentException("context is null"));
            return 0;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Keeps the last space-separated token of each input, so "Mon 10:00" and "Mon 11:30" give
     * "10:00 - 11:30". A null input throws inside the try and returns "".
     */
    public static String getStartEndTime(String startTime, String endTime) {

        try {
            String[] startTimeSplit = startTime.split(" ");
            String[] endTimeSplit = endTime.split(" ");
            return startTimeSplit[startTimeSplit.length - 1] + " - " + endTimeSplit[endTimeSplit.length - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds a standard AlertDialog titled with the app name. Each button first dismisses the
     * dialog and then calls its listener method, so the listener must be non-null or the click
     * throws.
     */
    public static void setAlertDialog(Context context, String message, String positiveButtonName, String negativeButton,
                                      final AlertDialogClickListener alertDialogClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setPositiveButton(positiveButtonName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                alertDialogClickListener.onPositiveButtonClick();
            }
        });
        alertDialog.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                alertDialogClickListener.onNegativeButtonClick();
            }
        });
        alertDialog.setMessage(message);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.create().show();

    }

    /**
     * requestWindowFeature must come before setContentView, since the platform rejects feature
     * requests after content is set. The dialog cannot be cancelled with back or an outside tap.
     * The left button only dismisses it. The caller's right listener gets no automatic dismiss, so
     * the caller must close the returned dialog.
     */
    public static Dialog customYesNoDialog(Context context, String description,
                                           String rightButtonText, String leftButtonText,
                                           View.OnClickListener rightButtonClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDialogTitle = dialog.findViewById(R.id.tvDialogTitle);
        TextView tvDialogDescription = dialog.findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvDialogTitle.setText(R.string.app_name);
        tvDialogDescription.setText(description);
        tvLeft.setText(leftButtonText);
        tvRight.setText(rightButtonText);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvRight.setOnClickListener(rightButtonClickListener);
        dialog.show();
        return dialog;
    }

    /**
     * One-button variant: the left button is hidden and the right button only dismisses. The title
     * view is left with its layout text.
     */
    public static Dialog customAlertDialog(Context context, String description,
                                           String buttonText) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDialogDescription = dialog.findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        tvLeft.setVisibility(View.GONE);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvDialogDescription.setText(description);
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
     * Same one-button layout, but the click dismisses and then calls onPositiveButtonClick.
     * onNegativeButtonClick is never invoked from here.
     */
    public static Dialog customAlertDialog(Context context, String description,
                                           String buttonText,
                                           final AlertDialogClickListener alertDialogClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDialogTitle = dialog.findViewById(R.id.tvDialogTitle);
        TextView tvDialogDescription = dialog.findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        tvLeft.setVisibility(View.GONE);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvDialogDescription.setText(description);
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
}
