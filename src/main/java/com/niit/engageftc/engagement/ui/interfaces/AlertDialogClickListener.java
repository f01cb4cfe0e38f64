package com.niit.engageftc.engagement.ui.interfaces;

/**
 * An interface click listener for alert dialog
 */
public interface AlertDialogClickListener {
    /**
     * Called when the user presses the dialog's positive button.
     */
    void onPositiveButtonClick();
    /**
     * Called when the user presses the dialog's negative button.
     */
    void onNegativeButtonClick();
}
