package com.niit.engageftc.engagement.ui.interfaces;

/**
 * An interface click listener for adapters views
 */
public interface CustomItemClickListener {
    /**
     * Passes the clicked position and an int tag chosen by the adapter.
     */
    void onItemClick(int position, int tag);
}
