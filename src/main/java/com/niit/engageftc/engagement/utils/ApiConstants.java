/*
 * Holds the fixed values the app uses to reach its server API. It defines a base address and two
 * error-flag letters. WebApiTags gives each request kind a distinct integer tag. WebApiNames gives
 * the query strings that select a server action. Both groups are plain static constants, so they
 * need no setup and have no call order.
 */
package com.niit.engageftc.engagement.utils;

public class ApiConstants {

    public static final String BASE_URL = "https://api.example/";
    /**
     * ERROR_YES and ERROR_NO are one-letter flags, "Y" and "N", so any comparison against them
     * must match the case exactly.
     */
    public static final String ERROR_YES="Y";
    public static final String ERROR_NO="N";

    private ApiConstants () {
    }

    /**
     * The class is abstract and its constructor is private, so it cannot be instantiated or
     * subclassed outside ApiConstants.
     */
    public static abstract class WebApiTags {
        /**
         * The tags run without a gap from 10001 to 10024, so each is unique. A new tag should take
         * the next free value so that no two request kinds can be confused.
         */
        public static final int LOGIN = 10001;
        public static final int FORGOT_PASSWORD = 10002;
        public static final int BATCH_LIST = 10003;
        public static final int LOG_OUT = 10004;
        public static final int GROUP_DETAIL = 10005;
        public static final int CLICK_STREAM_API = 10006;
        public static final int SCHEDULE_ACTIVITIES_API = 10007;
        public static final int QUIZ_URL_GENERATION_API = 10008;
        public static final int CLICK_STREAM_API_QUIZ = 10009;
        public static final int LATEST_VERSION = 10010;
        public static final int GROUP_DETAIL_ON_CLICK = 10011;
        public static final int CLOSE_SCHEDULE_SESSION = 10012;
        public static final int NOTIFICATION = 10013;
        public static final int NOTIFICATION_UNREAD_COUNT = 10014;
        public static final int NOTIFICATION_UPDATE = 10015;
        public static final int UNREAD_CONNECT_BATCH = 10016;
        public static final int MOBILE_CONFIGURATION_API = 10017;
        public static final int ANALYTICS_URL_API = 10018;
        public static final int BELTABEX_USER_REGISTRATION=10019;
        public static final int QUIZ_URL_GENERATION_API_OFFLINE=10020;
        public static final int STUDENT_LIST_API=10021;
        public static final int EXCEPTION_LOG_API=10022;
        public static final int GLOBAL_RESOURCE_API=10023;
        public static final int STUDENT_LIST_API_COUNT=10024;

        private WebApiTags() {
        }
    }

    public abstract static class WebApiNames{
        /**
         * Each name is a query string made of a single _r parameter. There are 22 names and 24
         * tags, so tags and names do not pair one to one by position or count.
         */
        public static final String LOGIN_API = "?_r=f_login";
        public static final String FRGT_PSWD_API = "?_r=forgotpassword";
        public static final String BATCH_DETAIL = "?_r=fct_batch";
        public static final String LOG_OUT_API = "?_r=logout";
        public static final String GROUP_DETAIL_API = "?_r=fct_group";
        public static final String CLICK_STREAM = "?_r=discuss_with_student";
        public static final String SCHEDULE_ACTIVITIES = "?_r=fct_schedule_activities";
        public static final String QUIZ_URL_GENERATION = "?_r=faculty_quiz";
        public static final String QUIZ_CLICK_STREAM = "?_r=click_strm";
        public static final String LATEST_VERSION_API = "?_r=latest_version";
        public static final String CLOSE_SCHEDULE_SESSION = "?_r=close_schedule_session";
        public static final String NOTIFICATION_ID = "?_r=fct_save_notification_id";
        public static final String NOTIFICATION_LIST="?_r=fct_notifications";
        public static final String NOTIFICATION_COUNT = "?_r=fct_notification_count";
        public static final String NOTIFICATION_UPDATE = "?_r=fct_update_notification";
        public static final String UNREAD_CONNECT_BATCH = "?_r=discuss_with_batch";
        public static final String MOBILE_CONFIGURATION = "?_r=mobile_configuration";
        public static final String BELTABEX_USER_REGISTRATION = "?_r=usrRegst";
        public static final String STUDENT_LIST_API = "?_r=bgs";
        public static final String EXCEPTION_LOG = "?_r=exception_log";
        public static final String NOTIFICATION_DETAIL = "?_r=fct_notification_detail";
        public static final String GLOBAL_RESOURCE = "?_r=global_resource";

        private WebApiNames() {
        }
    }
}
