/*
 * Callback pair for an alert dialog's positive and negative buttons.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.interfaces;

public interface AlertDialogClickListener {
    void onPositiveButtonClick();
    void onNegativeButtonClick();

}
