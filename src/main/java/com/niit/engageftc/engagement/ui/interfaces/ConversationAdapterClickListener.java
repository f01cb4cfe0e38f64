package com.niit.engageftc.engagement.ui.interfaces;

import com.niit.engageftc.engagement.ui.model.StudentResponseData;

/**
 * An interface click listener for conversation adapter
 */
public interface ConversationAdapterClickListener {

    /**
     * Handle click listeners on view
     * @param student the clicked student
     */
    void onItemClick(StudentResponseData student);
}
