/*
 * Carries one flag, given at construction and changeable later, that tells receivers whether an
 * API call was made.
 */
package com.niit.engageftc.engagement.ui.model;

/**
 * Event class for notifying batch list updates
 */
public class BatchListUpdateEvent {
    private boolean isApiCalled;

    public BatchListUpdateEvent(boolean isApiCalled) {
        this.isApiCalled = isApiCalled;
    }

    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
