package com.niit.engageftc.engagement.ui.model;

/**
 * Event class carrying whether the Beltabex registration API was called
 */
public class BeltabexRegistrationApiEvent {
    /**
     * A single flag that can still be changed after construction through setApiCalled.
     */
    private boolean isApiCalled;

    public BeltabexRegistrationApiEvent(boolean isApiCalled) {
        this.isApiCalled = isApiCalled;
    }

    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
