/*
 * Holds string keys for looking up messages. Each value is mostly the constant's name rewritten in
 * PascalCase, for example NO_INTERNET_CONNECTION holds "NoInternetConnection".
 */
package com.niit.engageftc.engagement.utils;

/**
 * The class has only public static final constants and no declared constructor, so the values are
 * read through the class name.
 */
public class ResourceKeyConstants {

    public static final String NO_INTERNET_CONNECTION = "NoInternetConnection";
    public static final String ENTER_CENTER_CODE = "EnterCenterCode";
    public static final String AUTHENTICATION_FAILED = "AuthenticationFailed";
    /**
     * The value ends in "ID" in capitals rather than "Id". Anything comparing against it must
     * match that exact casing.
     */
    public static final String ENTER_FACULTY_ID = "EnterFacultyID";
    public static final String ENTER_PASSWORD = "EnterPassword";
    public static final String NOTIFICATION_NOT_AVAILABLE = "NotificationNotAvailable";
    public static final String SCHEDULE_NOT_AVAILABLE = "ScheduleNotAvailable";
    public static final String STUDENT_NOT_AVAILABLE = "StudentNotAvailable";
    public static final String USER_BLOCKED_SUCCESSFULLY = "UserBlockedSuccessfully";
    public static final String USER_UNBLOCKED_SUCCESSFULLY = "UserUnblockedSuccessfully";
    public static final String NO_STUDENT_FOUND = "NoStudentFound";
    public static final String FACULTY_NOT_JOINED = "FacultyNotJoined";
    public static final String SOMETHING_WENT_WRONG = "SomethingWentWrong";
    public static final String BATCH_NOT_AVAILABLE = "BatchNotAvailable";
    public static final String PLEASE_WAIT = "PleaseWait";
    public static final String INCORRECT_LOGIN_CREDENTIALS = "IncorrectLoginCredentials";
    public static final String USER_VERIFICATION_NOT_DONE = "UserVerificationNotDone";
    public static final String QUIZ_ERROR = "QuizError";
    public static final String QUIZ_SESSION_EXPIRATION ="QuizSessionExpiration";

}
