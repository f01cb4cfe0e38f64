/*
 * Wraps a single flag, set at construction and changeable later, recording whether an API call was
 * made.
 */
package com.niit.engageftc.engagement.ui.model;

public class StudelntListUpdateEvent {
    private boolean isApiCalled;

    public StudelntListUpdateEvent(boolean isApiCalled) {
        this.isApiCalled = isApiCalled;
    }

    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
