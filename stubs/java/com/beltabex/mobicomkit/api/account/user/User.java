package com.beltabex.mobicomkit.api.account.user;

/**
 * Stand-in for the chat service's sign-in details.
 */
public class User {

    /**
     * How the user proves who they are; the app signs in with the chat service's own
     * id and password.
     */
    public enum AuthenticationType {
        BELTABEX(1);

        private final int value;

        AuthenticationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String userId;
    private String email;
    private String displayName;
    private String password;
    private int authenticationTypeId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthenticationTypeId(int authenticationTypeId) {
        this.authenticationTypeId = authenticationTypeId;
    }
}
