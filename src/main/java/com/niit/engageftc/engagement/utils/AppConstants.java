/*
 * Collects the app-wide string and integer constants. These include identifiers for devices, error
 * types and events, activity status codes and types, call codes for chat registration, and the
 * keys under which values are saved and read back. The nested classes only group related values,
 * and every class here has a private constructor, so none is ever instantiated.
 */
package com.niit.engageftc.engagement.utils;

public class AppConstants {
    /**
     * DEVICE_NAME and ANDROID hold the same value, "android", so they are interchangeable wherever
     * they are compared.
     */
    public static final String DEVICE_NAME = "android";
    public static final String ANDROID = "android";
    public static final String TOKEN = "token";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String FACULTY_SESSION_EXPIRATION = "FacultySessionExpiration";
    public static final String FACULTY_ERROR = "FacultyError";
    public static final String TYPE_MOBILE_EXCEPTION = "Mobile App Exception";
    public static final String TYPE_API_EXCEPTION = "API Exception";
    public static final String EXCEPTION_LOG_APP = "Faculty.Mobile.Application";
    public static final String REFRESH_CHAT_COUNT = "refresh_chat_count";
    /**
     * CHAT_MAX_LIMIT is a display string, "9999+", and not a number, so it can only stand in for a
     * count once that count is shown as text.
     */
    public static final String CHAT_MAX_LIMIT ="9999+";
    public static final String MODULE_NAME_BELTABEX = "NIIT_FACULTY";
    /**
     * GSMURL_FAC_QUIZ has the same value, "FacultyQuiz", as CLICK_STREAM_EVENT.FACULTY_QUIZ below.
     */
    public static final String GSMURL_FAC_QUIZ = "FacultyQuiz";
    public static final String LEARNING_LIST = "learning_list";
    public static final String FIREBASE_SERVER_KEY_NIIT = "YOUR_FIREBASE_SERVER_KEY";
    public static final String ACTION_FOR_RECEIVER_NOTIFICATION_COUNT_FROM_FCM = "action_notification_cont_from_fcm";

    private AppConstants() {
    }

    public static abstract class Status {
     /**
      * Each integer status pairs with a string: 0 with "Completed", 1 with "Current" and 2 with
      * "Upcoming". Code that maps one form to the other depends on this pairing.
      */
     public static final int STATUS_COMPLETED = 0;
        public static final int STATUS_CURRENT = 1;
        public static final int STATUS_UPCOMING = 2;
        public static final String ACTIVITY_STATUS_COMPLETED = "Completed";
        public static final String ACTIVITY_STATUS_CURRENT = "Current";
        public static final String ACTIVITY_STATUS_UPCOMING = "Upcoming";
        /**
         * The type codes are 1, 2, 3 and then 6 to 10. The values 4 and 5 are not defined here.
         */
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_QUIZ = 6;
        public static final int TYPE_TRAINING_PLAN = 7;
        public static final int TYPE_STUDENTS_CHAT = 8;
        public static final int TYPE_BATCH_CHAT = 9;
        public static final int TYPE_ANALYTICS = 10;
        /**
         * UNREAD and READ are lowercase strings, so matching them is case-sensitive.
         */
        public static final String UNREAD = "unread";
        public static final String READ =  "read";

        private Status() {
        }
    }

    public static abstract class CLICK_STREAM_EVENT {
        public static final String FACULTY_QUIZ = "FacultyQuiz";
        public static final String DISCUSS_WITH_STUDENTS = "discussWithStudent";

        private CLICK_STREAM_EVENT() {
        }
    }

    public abstract static class BELTABEX_REGISTRATION_CALL {
        /**
         * The three registration call codes, 201 to 203, are distinct, so a caller can tell which
         * flow started a registration.
         */
        public static final int DEFAULT_CALL = 201;
        public static final int GROUP_DETAIL_CALL = 202;
        public static final int STU_DETAIL_CALL = 203;

        private BELTABEX_REGISTRATION_CALL() {
        }
    }

    public static abstract class SharedPrefsKeys {

        /**
         * Each key is a distinct string under which one value is saved and read back. Changing a
         * key's text makes any value saved under the old text unreachable through it.
         */
        public static final String PREF_API_TOKEN = "api_token";
        public static final String PREF_IS_USER_LOGIN = "is_user_login";
        public static final String PREF_SERVER_TOKEN = "api_server_token";
        public static final String PREF_NAME = "name";
        public static final String PREF_EMAIL_ID = "email_id";
        public static final String PREF_MOBILE_NO = "mobile_no";
        public static final String PREF_CENTER_CODE = "center_code";
        public static final String PREF_FACULTY_CODE = "faculty_code";
        public static final String PREF_USER_NAME = "user_name";
        public static final String PREF_USER_PSWD = "user_password";
        public static final String PREF_VERIFICATION_REQUIRED = "verification_required";
        public static final String PREF_ACTIVATION_TOKEN = "activation_token";
        public static final String IS_FIRST_TIME_COURSE_API = "is_first_time_course_api";
        public static final String KEY_FIREBASE_TOKEN = "firebase_device_token";
        public static final String PREF_LAST_BATCH_API_TIME = "last_batch_api_hit";
        public static final String PREF_IS_BATCH_API_CALLED = "is_batch_api_called";
        public static final String PREF_BRANDING_IMAGE = "branding_image";
        public static final String PREF_COURSE_API_CALL_CONDITION = "course_api_call_condition";
        public static final String PREF_FAC_QUIZ_URL = "pref_fac_quiz_url";
        public static final String PREF_APPLOGIC_USER_ID = "applogic_user_id";
        public static final String PREF_APPLOGIC_USER_PSWD = "applogic_user_password";
        public static final String PREF_ANDROID_DEVICE_ID = "android_device_id";
        public static final String PREF_APPLOGIC_USER_KEY = "applogic_user_key";
        public static final String PREF_APPLOGIC_DEVICE_KEY = "applogic_device_key";
        /**
         * PREF_FACULTY_ERROR and PREF_FACULTY_SESSION_EXPIRATION use different strings from
         * AppConstants.FACULTY_ERROR and FACULTY_SESSION_EXPIRATION, so the two sets are not
         * interchangeable.
         */
        public static final String PREF_FACULTY_ERROR = "pref_faculty_error";
        public static final String PREF_FACULTY_SESSION_EXPIRATION = "pref_faculty_session_error";
        public static final String PREF_NOTI_COUNT = "notification_count";

        private SharedPrefsKeys() {
        }
    }

}
