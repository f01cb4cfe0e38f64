/*
 * Callback that hands back a clicked student by name only, as a plain string.
 */
package com.niit.engageftc.engagement.ui.interfaces;

public interface StudentClickListener {
    void onItemClick(String studentName);
}
