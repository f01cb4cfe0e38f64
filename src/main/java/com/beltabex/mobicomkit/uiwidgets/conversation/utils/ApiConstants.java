/*
 * Holds the web API base address, the numeric tags and query-string suffixes for three
 * group-membership requests, and the two flag strings for an error status.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.utils;

public class ApiConstants {
    //Base URL
    public static final String BASE_URL = "https://studentportal.example/";

    /**
     * Numeric identifiers, one per request kind, each distinct from the others.
     */
    public interface WebApiTags {
        int REMOVE_USER_FROM_GROUP = 10001;
        int ADD_USER_IN_GROUP = 10002;
        int REMOVED_USER_LIST = 10003;
    }

    /**
     * Each value starts with "?", so it is a query string rather than a path.
     */
    public interface WebApiNames {
        String REMOVE_USER_FROM_GROUP = "?_r=fct_remove_user_group";
        String ADD_USER_IN_GROUP = "?_r=fct_add_user_to_group";
        String GET_REMOVED_USER_DETAILS = "?_r=fct_get_removed_user_details";
    }

    public static final String ERROR_NO = "N";
    public static final String ERROR_YES = "Y";


}
