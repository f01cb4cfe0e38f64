package com.niit.engageftc.engagement.ui.interfaces;

/**
 * An interface click listener for adapter
 */
public interface AdapterClickListener {

    /**
     * Handle click listeners on view
     * @param position clicked position
     */
    void onItemClick(int position);
}
