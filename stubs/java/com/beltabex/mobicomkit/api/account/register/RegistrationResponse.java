package com.beltabex.mobicomkit.api.account.register;

/**
 * Stand-in for the chat service's answer to a sign-in or push registration; it carries only a
 * short description, which the app logs.
 */
public class RegistrationResponse {

    private final String message;

    public RegistrationResponse(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
