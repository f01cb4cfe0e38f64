/*
 * Callback that reports the clicked row's list position.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.interfaces;

public interface AdapterClickListener {
    void onItemClick(int position);
}
