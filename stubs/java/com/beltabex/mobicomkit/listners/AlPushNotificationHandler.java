package com.beltabex.mobicomkit.listners;

import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;

/**
 * Stand-in for the chat service's push registration callback.
 */
public interface AlPushNotificationHandler {

    void onSuccess(RegistrationResponse registrationResponse);

    void onFailure(RegistrationResponse registrationResponse, Exception exception);
}
