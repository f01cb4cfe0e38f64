package com.niit.engageftc.engagement.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltabex.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.beltabex.mobicomkit.uiwidgets.async.AlGroupInformationAsyncTask;
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.beltabex.mobicommons.people.channel.Channel;
import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.adapter.ViewPagerAdapter1;
import com.niit.engageftc.engagement.ui.dialog.ConversationDialog;
import com.niit.engageftc.engagement.ui.dialog.WebViewActivity;
import com.niit.engageftc.engagement.ui.fragment.LearningPlanFragment;
import com.niit.engageftc.engagement.ui.interfaces.BeltaBexLoginListener;
import com.niit.engageftc.engagement.ui.interfaces.StudentClickListener;
import com.niit.engageftc.engagement.ui.model.AppLogicData;
import com.niit.engageftc.engagement.ui.model.BeltabexRegistrationRequest;
import com.niit.engageftc.engagement.ui.model.DiscussionWithStudentRequest;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.GroupDataModel;
import com.niit.engageftc.engagement.ui.model.GroupDetailRequestModel;
import com.niit.engageftc.engagement.ui.model.NotificationCountModel;
import com.niit.engageftc.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engageftc.engagement.ui.model.ScheduleActivityRequestModel;
import com.niit.engageftc.engagement.ui.model.StudentListRequestModel;
import com.niit.engageftc.engagement.ui.model.StudentResponseData;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.AppConstants;
import com.niit.engageftc.engagement.utils.BeltabexRegistrationRepository;
import com.niit.engageftc.engagement.utils.ChatInitiateAsync;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one batch's learning plan for a semester in three tabs. It also opens batch chat, student
 * chat, a learning web page and notifications. Every API result comes back through this class as
 * the ServiceCallback, and each result is told apart by its request tag.
 */
public class LearningPlanActivity extends BaseActivity implements ObserverCallBack.ServiceCallback<GenericApiResponse> {

    private ViewPager viewPager;
    private TextView tabCurrent;
    private TextView tabUpcoming;
    private TextView tabCompleted;
    private String batchCode;
    private String semCode;
    private String semDesc;
    private List<ScheduleActivitiesModel> currentSchedulesList = new ArrayList<>();
    private List<ScheduleActivitiesModel> upcomingSchedulesList = new ArrayList<>();
    private List<ScheduleActivitiesModel> completeSchedulesList = new ArrayList<>();
    private Context context;
    private Dialog dialog;
    private LinearLayout llConnectWithStudent, llDiscussWithBatch, llStartLearning, llMyBatches;
    private GroupDataModel batchGroupData;
    private TextView tvGroupCount, toolbarTitle, tvNotificationCount;
    private MessageDatabaseService messageDatabaseService;
    private ConversationDialog conversationDialog;
    private List<StudentResponseData> studentList = new ArrayList<>();
    private String notiCount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_plan);
        context = this;
        messageDatabaseService = new MessageDatabaseService(context);

        // Extras and view ids must be read before anything below, because setStatus, the listeners
        // and the request builders all use them.
        getDataFromExtras();
        initToolbar();
        getViewIds();
        // Page 1 is Current, the page setupViewPager opens on.
        setStatus(AppConstants.Status.STATUS_CURRENT);
        setListeners();
        callNotificationUnreadCountApi();
        // Offline, the pager is still built, with three empty pages.
        if (CommonUtils.isInternetConnected(LearningPlanActivity.this)) {
            callScheduleListApi(getApiRequest());
        } else {
            setBlankData();
        }

        // Without Beltabex registration data, registration runs first with caller type 201. The
        // same group and student loads are then made from the login callback.
        if (CommonUtils.isBeltabexRegDataAvailable(context)) {
            // Group data passed in through the "GroupData" extra skips this lookup.
            if(batchGroupData==null){
                callGroupDetailApi(ApiConstants.WebApiTags.GROUP_DETAIL);
            }

            if (studentList == null || studentList.isEmpty()){
                callStudentListOnlyCount();
            }
        } else {
            callBeltabexUserDataApi(AppConstants.BELTABEX_REGISTRATION_CALL.DEFAULT_CALL, 1);
        }
    }

    private void callNotificationUnreadCountApi() {
        WebServiceCallHelper.callNotificationUnreadCountApi(this, this);
    }


    private void getDataFromExtras() {
        batchCode = getIntent().getStringExtra("BatchCode");
        semCode = getIntent().getStringExtra("SemesterCode");
        semDesc = getIntent().getStringExtra("SemesterDesc");
        if (getIntent().hasExtra("GroupData")) {
            batchGroupData = (GroupDataModel) getIntent().getSerializableExtra("GroupData");
        }
    }

    private ScheduleActivityRequestModel getApiRequest() {
        ScheduleActivityRequestModel requestModel = new ScheduleActivityRequestModel();
        requestModel.setBatchCode(batchCode);

        // The schedule window is sent as the string "7".
        requestModel.setScheduleDays("7");
        requestModel.setSemesterCode(semCode);
        // Missing preferences are sent as empty strings.
        requestModel.setFacultyCode(MySharePreference.getInstance(this).getStringInPref("faculty_code",""));
        requestModel.setCenterCode(MySharePreference.getInstance(this).getStringInPref("center_code",""));
        return requestModel;
    }

    @Override
    public void getViewIds() {
        viewPager = findViewById(R.id.viewpagerLearning);
        tabCurrent = findViewById(R.id.tabCurrent);
        tabUpcoming = findViewById(R.id.tabUpcoming);
        tabCompleted = findViewById(R.id.tabCompleted);
        llConnectWithStudent = findViewById(R.id.llConnectWithStudent);
        llDiscussWithBatch = findViewById(R.id.llDiscussWithBatch);
        llStartLearning = findViewById(R.id.llStartLearning);
        llMyBatches = findViewById(R.id.llMyBatches);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.learning_plan));
        tvNotificationCount = findViewById(R.id.tvNotificationCount);
        tvGroupCount = findViewById(R.id.tvGroupCount);
    }

    private void setupViewPager() {
        // Runs on every schedule response or error, each time with a new adapter built from the
        // freshly filled lists.
        ViewPagerAdapter1 adapter = new ViewPagerAdapter1(getSupportFragmentManager());
        // Page order is Completed 0, Current 1, Upcoming 2; setStatus and the tab clicks rely on
        // these indices.
        adapter.addFragment(LearningPlanFragment.newInstance(completeSchedulesList, batchCode, semCode), "Completed");
        adapter.addFragment(LearningPlanFragment.newInstance(currentSchedulesList, batchCode, semCode), "Current");
        adapter.addFragment(LearningPlanFragment.newInstance(upcomingSchedulesList, batchCode, semCode), "Upcoming");
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(AppConstants.Status.STATUS_CURRENT);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown by the toolbarTitle text view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callMyBatchesActivity();
            }
        });
    }

    @Override
    public void setListeners() {
        llConnectWithStudent.setOnClickListener(this);
        llDiscussWithBatch.setOnClickListener(this);
        llStartLearning.setOnClickListener(this);
        llMyBatches.setOnClickListener(this);
        tabCurrent.setOnClickListener(this);
        tabUpcoming.setOnClickListener(this);
        tabCompleted.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * callerType is the action taken after login (201 startup, 202 discuss with batch, 203
     * connect with student), and requestPosition is passed through unchanged. The request is sent
     * under tag 10019 and stored on the callback, so onSuccess gets it back as requestObject.
     */
    public void callBeltabexUserDataApi(int callerType, int requestPosition) {
        BeltabexRegistrationRequest requestModel = new BeltabexRegistrationRequest();
        requestModel.setCallerType(callerType);
        requestModel.setPosition(requestPosition);
        requestModel.setCustomerId(MySharePreference.getInstance(context).getStringInPref("faculty_code",""));
        requestModel.setCenterCode(MySharePreference.getInstance(context).getStringInPref("center_code",""));
        requestModel.setCustomerType("F");
        requestModel.setName(MySharePreference.getInstance(context).getStringInPref("user_name",""));
        requestModel.setEmailID(MySharePreference.getInstance(context).getStringInPref("email_id",""));
        ObserverCallBack callBack = new ObserverCallBack<>(context);
        callBack.setLoading(true);
        callBack.setListener(this);
        callBack.setRequestTag(ApiConstants.WebApiTags.BELTABEX_USER_REGISTRATION);
        callBack.setRequestObj(requestModel);

        WebServiceCallHelper.beltabexUserRegistration(callBack, requestModel);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llConnectWithStudent:
                if (CommonUtils.isBeltabexRegDataAvailable(context)) {
                    callStudentListOther();
                } else {
                    callBeltabexUserDataApi(AppConstants.BELTABEX_REGISTRATION_CALL.STU_DETAIL_CALL, 0);
                }
                break;
            case R.id.llDiscussWithBatch:
                if (CommonUtils.isBeltabexRegDataAvailable(context)) {
                    callGroupDetailApi(ApiConstants.WebApiTags.GROUP_DETAIL_ON_CLICK);
                } else {
                    callBeltabexUserDataApi(AppConstants.BELTABEX_REGISTRATION_CALL.GROUP_DETAIL_CALL, 0);
                }
                break;
            case R.id.llMyBatches:
                callMyBatchesActivity();
                break;
            case R.id.llStartLearning:
                showWebViewDialog("http://www.learning.example/india/training", getString(R.string.start_learning));
                break;
            case R.id.tabCurrent:
                viewPager.setCurrentItem(AppConstants.Status.STATUS_CURRENT);
                break;
            case R.id.tabUpcoming:
                viewPager.setCurrentItem(AppConstants.Status.STATUS_UPCOMING);
                break;
            case R.id.tabCompleted:
                viewPager.setCurrentItem(AppConstants.Status.STATUS_COMPLETED);
                break;
        }
    }

    private void callGroupChatPage(int groupId) {
        // A group id of 0 is treated as the faculty not having joined the batch.
        if (groupId == 0) {
            String message = AppDatabase.getAppDatabase(LearningPlanActivity.this).getScheduleActivitiesDOA().
                    getResourceMessage("FacultyNotJoined");
            CommonUtils.showAlertDialog(context, message!=null?message:getString(R.string.faculty_is_yet_to_join_the_batch));
        } else {
            AlGroupInformationAsyncTask.GroupMemberListener listener = new AlGroupInformationAsyncTask.GroupMemberListener() {
                @Override
                public void onSuccess(Channel channel, Context context) {
                    Intent intent = new Intent(context, ConversationActivity.class);
                    intent.putExtra("groupId", channel.getKey());
                    intent.putExtra("groupName", channel.getName());
                    intent.putExtra("takeOrder", true);
                    intent.putExtra("batch_code", batchCode);
                    intent.putExtra("semester_code", semCode);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(Channel channel, Exception e, Context context) {
                    // The chat service does not know the group, as when the faculty has not joined it.
                    showFacultyNotJoinDialog();
                }
            };

            AlGroupInformationAsyncTask alGroupInformationAsyncTask = new AlGroupInformationAsyncTask(LearningPlanActivity.this, groupId, listener);
            alGroupInformationAsyncTask.execute();
        }
    }

    private void callMyBatchesActivity() {
        // Back press, the toolbar arrow and My Batches all come here and return to the previous
        // screen.
        finish();
        CommonUtils.setScreenSlideBackAnimation(this);
    }

    private void showWebViewDialog(String url, String title) {
        if (CommonUtils.isInternetConnected(context)) {
            Intent webViewIntent = new Intent(this, WebViewActivity.class);
            webViewIntent.putExtra("url", url);
            webViewIntent.putExtra("title", title);
            startActivity(webViewIntent);
            CommonUtils.setWebViewOpenAnimation(this);
        } else {
            String message = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().
                    getResourceMessage("NoInternetConnection");
            CommonUtils.showWebApiErrorAlert(context, message!=null?message:getString(R.string.please_check_internet_connection));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.action_log_out)
                .setIcon(getDrawable(R.drawable.ic_logout__white_icon));

        FrameLayout redCircle = (FrameLayout) menu.findItem(R.id.notification_badge).getActionView();

        AppCompatTextView countTextView = redCircle.findViewById(
                R.id.tvNotificationCount);

        // The count is also written to the "notification_count" preference, which the FCM
        // broadcast receiver reads back.
        if (!TextUtils.isEmpty(notiCount)) {
            MySharePreference.getInstance(context).setStringInPref("notification_count", notiCount);
            if (!notiCount.equalsIgnoreCase("0")) {
                countTextView.setVisibility(View.VISIBLE);
                int countNoti = 0;
                try {
                    countNoti = Integer.parseInt(notiCount);
                } catch (NumberFormatException e) {
                    CommonUtils.printStackTrace(e);
                }
                // Counts above 9999 are capped, so 12000 shows "9999+" while 9999 itself shows
                // "9999". A value that fails to parse stays 0 and shows as "0".
                String countS = countNoti > 9999 ? "9999+" : countNoti + "";
                countTextView.setText(countS);
            } else {
                countTextView.setVisibility(View.GONE);
            }
        } else {
            countTextView.setVisibility(View.GONE);
        }

        // Menu items with a custom action view do not reach onOptionsItemSelected on their own, so
        // the badge tap is forwarded by hand.
        redCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(menu.findItem(R.id.notification_badge));
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.notification_badge) {
            startActivity(new Intent(LearningPlanActivity.this, NotificationActivity.class));
            CommonUtils.setScreenSlideAnimation(this);
        } else if (id == R.id.action_log_out) {
            // Kept in a field so the Yes listener can dismiss it.
            dialog = CommonUtils.customYesNoDialog(LearningPlanActivity.this, getString(R.string.are_you_sure_want_to_log_out),
                    getString(R.string.yes), getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callLogOutApi();
                            dialog.dismiss();
                        }
                    });
        }
        return true;
    }

    private void createClickStreamApiRequest(String name) {
        DiscussionWithStudentRequest clickStreamRequest = new DiscussionWithStudentRequest();
        clickStreamRequest.setCenterCode(MySharePreference.getInstance(this).getStringInPref("center_code",""));
        clickStreamRequest.setFacultyCode(MySharePreference.getInstance(this).getStringInPref("faculty_code",""));
        clickStreamRequest.setFacultyName(MySharePreference.getInstance(this).getStringInPref("name",""));
        clickStreamRequest.setStudentName(name);
        clickStreamRequest.setEventCode("discussWithStudent");
        callClickStreamApi(clickStreamRequest);
    }

    public void callClickStreamApi(DiscussionWithStudentRequest requestModel) {
        // Click-stream logging runs with no loader and no network check, and tag 10006 is ignored
        // in both onSuccess and onError.
        ObserverCallBack callBack = new ObserverCallBack<>(this);
        callBack.setLoading(false);
        callBack.setListener(this);
        callBack.setDontNetworkCheck(true);
        callBack.setRequestTag(ApiConstants.WebApiTags.CLICK_STREAM_API);
        WebServiceCallHelper.callDiscussionWithBatchApi(callBack, requestModel);
    }

    public void callScheduleListApi(ScheduleActivityRequestModel requestModel) {
        ObserverCallBack callBack = new ObserverCallBack<>(this);
        callBack.setLoading(true);
        callBack.setListener(this);
        callBack.setRequestTag(ApiConstants.WebApiTags.SCHEDULE_ACTIVITIES_API);
        callBack.setRequestObj(requestModel);
        WebServiceCallHelper.callScheduledActivitiesApi(callBack, requestModel);
    }

    private void callLogOutApi() {
        ObserverCallBack callBack = new ObserverCallBack<>(this);
        callBack.setLoading(true);
        callBack.setListener(this);
        callBack.setRequestTag(ApiConstants.WebApiTags.LOG_OUT);
        WebServiceCallHelper.callLogoutApi(callBack);
    }

    /**
     * 10005 is the background lookup from startup and login. 10011 comes from the discuss button
     * and opens the chat on success.
     */
    private void callGroupDetailApi(int requestTag) {
        ObserverCallBack callBack = new ObserverCallBack<>(context);
        // The background request made for the home counts runs without a loader
        if (requestTag == ApiConstants.WebApiTags.GROUP_DETAIL) {
            callBack.setLoading(false);
        } else {
            callBack.setLoading(true);
        }
        callBack.setListener(this);
        callBack.setRequestTag(requestTag);
        WebServiceCallHelper.callGroupDetailApi(callBack, getGroupDetailRequestData());
    }

    /**
     * Tag 10024 only refreshes the student unread badge; 10021 below also opens the chat picker.
     */
    private void callStudentListOnlyCount() {
        ObserverCallBack callBack = new ObserverCallBack<>(context);
        callBack.setLoading(false);
        callBack.setListener(this);
        callBack.setRequestTag(ApiConstants.WebApiTags.STUDENT_LIST_API_COUNT);
        WebServiceCallHelper.callStudentListApi(callBack, getStudentListRequestData());
    }

    private void callStudentListOther() {
        ObserverCallBack callBack = new ObserverCallBack<>(context);
        callBack.setLoading(true);
        callBack.setListener(this);
        callBack.setRequestTag(ApiConstants.WebApiTags.STUDENT_LIST_API);
        WebServiceCallHelper.callStudentListApi(callBack, getStudentListRequestData());
    }

    private StudentListRequestModel getStudentListRequestData() {
        StudentListRequestModel requestModel = new StudentListRequestModel();
        requestModel.setBatchCode(batchCode);
        requestModel.setCenterCode(MySharePreference.getInstance(context).getStringInPref("center_code",""));
        return requestModel;
    }

    private GroupDetailRequestModel getGroupDetailRequestData() {
        GroupDetailRequestModel requestModel = new GroupDetailRequestModel();
        requestModel.setBatchCode(batchCode);
        requestModel.setDiscussionType("Faculty");
        requestModel.setCourseCode(semCode);
        requestModel.setCourseName(semDesc);
        requestModel.setFacultyCode(MySharePreference.getInstance(context).getStringInPref("faculty_code",""));
        requestModel.setCenterCode(MySharePreference.getInstance(context).getStringInPref("center_code",""));
        requestModel.setFacultyName(MySharePreference.getInstance(context).getStringInPref("name",""));
        return requestModel;
    }

    private void saveBeltabexUserData(AppLogicData model, final Object requestData) {
        // Only fields present in the response overwrite stored values; a null keeps the earlier
        // value.
        if (model.getDeviceKey() != null) {
            MySharePreference.getInstance(context).setStringInPref("applogic_device_key", model.getDeviceKey());
        }
        if (model.getUserKey() != null) {
            MySharePreference.getInstance(context).setStringInPref("applogic_user_key", model.getUserKey());
        }
        if (model.getUserId() != null) {
            MySharePreference.getInstance(context).setStringInPref("applogic_user_id", model.getUserId());
        }
        if (model.getPassword() != null) {
            MySharePreference.getInstance(context).setStringInPref("applogic_user_password", model.getPassword());
        }

        BeltabexRegistrationRepository.getInstance(context).loginToBeltaBex(context, true, new BeltaBexLoginListener() {
            @Override
            public void onSuccess() {
                // requestData is the BeltabexRegistrationRequest stored with setRequestObj. Its
                // caller type tells which action waited for the login: 202 discuss with batch, 203
                // connect with student. Anything else, such as 201 from onCreate, runs the
                // background loads.
                BeltabexRegistrationRequest requestModel = (BeltabexRegistrationRequest) requestData;
                if (requestModel.getCallerType() == AppConstants.BELTABEX_REGISTRATION_CALL.GROUP_DETAIL_CALL) {
                    callGroupDetailApi(ApiConstants.WebApiTags.GROUP_DETAIL_ON_CLICK);
                    callStudentListOnlyCount();
                } else if (requestModel.getCallerType() == AppConstants.BELTABEX_REGISTRATION_CALL.STU_DETAIL_CALL) {
                    callStudentListOther();
                } else {
                    if(batchGroupData==null){
                        callGroupDetailApi(ApiConstants.WebApiTags.GROUP_DETAIL);
                    }
                    if (studentList.size() == 0) {
                        callStudentListOnlyCount();
                    }

                    // Recounts both unread badges 2000 ms after login from the local message
                    // database, using whatever group and student data has arrived by then. The
                    // group badge is skipped while no group id is known.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(batchGroupData!=null&&batchGroupData.getGroupId()!=null){
                                getChatCountForChannel(batchGroupData.getGroupId());
                            }
                            getChatCountForStudent();
                        }
                    },2000);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onSuccess(GenericApiResponse genericApiResponse, int requestTag, Object requestObject, Object extraObject) {
        super.onSuccess(genericApiResponse, requestTag, requestObject, extraObject);
        if (genericApiResponse == null) {
            String message = AppDatabase.getAppDatabase(LearningPlanActivity.this).getScheduleActivitiesDOA().
                    getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context, message!=null?message:getString(R.string.alert_server_error_occured));
            return;
        }
        if (requestTag != ApiConstants.WebApiTags.CLICK_STREAM_API) {
            if (genericApiResponse.getIsError().equalsIgnoreCase("N") && requestTag == ApiConstants.WebApiTags.BELTABEX_USER_REGISTRATION) {
                proceedForBeltabexData(genericApiResponse, requestObject);
            } else if (requestTag == ApiConstants.WebApiTags.SCHEDULE_ACTIVITIES_API) {
                if (genericApiResponse.getIsError().equalsIgnoreCase("N")) {
                    if (genericApiResponse.getData() != null) {
                        List<ScheduleActivitiesModel> list = (List<ScheduleActivitiesModel>) genericApiResponse.getData();
                        parseAndSetDataInViewPager(list);
                    }
                }
            } else if (genericApiResponse.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.NOTIFICATION_UNREAD_COUNT) {
                NotificationCountModel model = (NotificationCountModel) genericApiResponse.getData();
                notiCount = model.getNotificationCount();
                invalidateOptionsMenu();
            } else if (genericApiResponse.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.LOG_OUT) {
                logoutFromApp();
            } else if (genericApiResponse.getIsError().equalsIgnoreCase("N") && requestTag == ApiConstants.WebApiTags.GROUP_DETAIL && genericApiResponse.getGroupData() != null) {
                batchGroupData = genericApiResponse.getGroupData();
                if(batchGroupData!=null){
                    getChatCountForChannel(batchGroupData.getGroupId());
                }
            }else if (genericApiResponse.getIsError().equalsIgnoreCase("N") && requestTag == ApiConstants.WebApiTags.GROUP_DETAIL_ON_CLICK) {
                batchGroupData = genericApiResponse.getGroupData();
                if (batchGroupData != null) {
                    startBatchChat();
                    getChatCountForChannel(batchGroupData.getGroupId());
                } else {
                    String message = AppDatabase.getAppDatabase(LearningPlanActivity.this).getScheduleActivitiesDOA().
                            getResourceMessage("FacultyNotJoined");
                    CommonUtils.showAlertDialog(context, message!=null?message:getString(R.string.faculty_is_yet_to_join_the_batch));
                }
            } else if (requestTag == ApiConstants.WebApiTags.STUDENT_LIST_API) {
                if (genericApiResponse.getIsError().equalsIgnoreCase("N") && genericApiResponse.getData() != null) {
                    List<StudentResponseData> studentResponseList = (List<StudentResponseData>) genericApiResponse.getData();

                    // The list is cleared and refilled, not replaced, so the counters and the
                    // dialog keep using the same list instance.
                    studentList.clear();
                    studentList.addAll(studentResponseList);
                    getChatCountForStudent();
                    openStudentChatDialog();
                } else {
                    showNoStudentDialog();
                }
            }else if (requestTag == ApiConstants.WebApiTags.STUDENT_LIST_API_COUNT) {
                // Count-only refresh: on failure the previous student list and badge are kept.
                if (genericApiResponse.getIsError().equalsIgnoreCase("N") && genericApiResponse.getData() != null) {
                    List<StudentResponseData> studentResponseList = (List<StudentResponseData>) genericApiResponse.getData();

                    studentList.clear();
                    studentList.addAll(studentResponseList);

                    getChatCountForStudent();
                }
            }
        }
    }

    private void logoutFromApp() {
        // Beltabex logout runs before the preferences are cleared, and the login screen is started
        // before this activity finishes.
        BeltabexRegistrationRepository.getInstance(context).logoutFromBeltabex();
        MySharePreference.clearAllPreference(context);
        startActivity(new Intent(LearningPlanActivity.this, LoginActivity.class));
        CommonUtils.setScreenSlideBackAnimation(this);
        finish();
    }

    private void proceedForBeltabexData(GenericApiResponse genericApiResponse, Object requestObject) {
        try {
            // The catch also covers a response whose data is not AppLogicData.
            AppLogicData response = (AppLogicData) genericApiResponse.getData();
            if (response != null) {
                saveBeltabexUserData(response, requestObject);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void getChatCountForChannel(String groupId) {
        try {
            int groupCount = 0;
            if (groupId != null && !groupId.isEmpty()) {
                // The id arrives as a string. A non-numeric id is caught below and leaves the
                // badge as it was. A null or empty id counts as 0 and hides the badge.
                groupCount = messageDatabaseService.getUnreadMessageCountForChannel(Integer.parseInt(groupId));
            }

            if (groupCount > 0) {
                String countS = groupCount > 9999 ? "9999+" : groupCount + "";
                tvGroupCount.setVisibility(View.VISIBLE);
                tvGroupCount.setText(countS);
            } else {
                // INVISIBLE keeps the badge's layout space.
                tvGroupCount.setVisibility(View.INVISIBLE);
            }
        } catch (NumberFormatException e) {
            CommonUtils.printStackTrace(e);
        }
    }


    private void parseAndSetDataInViewPager(List<ScheduleActivitiesModel> list) {

        // All three lists are cleared first so a repeated response does not duplicate entries.
        currentSchedulesList.clear();
        upcomingSchedulesList.clear();
        completeSchedulesList.clear();

        if (!list.isEmpty()) {
            for (ScheduleActivitiesModel schedulesModel : list) {
                // Status must match "Current", "Upcoming" or "Completed" exactly, case included;
                // any other status is dropped.
                if (schedulesModel.getActivityStatus().equals("Current")) {
                    currentSchedulesList.add(schedulesModel);
                } else if (schedulesModel.getActivityStatus().equals("Upcoming")) {
                    upcomingSchedulesList.add(schedulesModel);
                } else if (schedulesModel.getActivityStatus().equals("Completed")) {
                    completeSchedulesList.add(schedulesModel);
                }
            }
        }

        setupViewPager();
    }

    private void setBlankData() {
        currentSchedulesList.clear();
        upcomingSchedulesList.clear();
        completeSchedulesList.clear();

        setupViewPager();
    }

    private void showFacultyNotJoinDialog() {
        String message = AppDatabase.getAppDatabase(LearningPlanActivity.this).getScheduleActivitiesDOA().
                getResourceMessage("FacultyNotJoined");
        CommonUtils.showAlertDialog(context, message!=null?message:getString(R.string.faculty_is_yet_to_join_the_batch));
    }

    private void startBatchChat() {
        if (batchGroupData.getGroupId() != null) {
            // Without an Beltabex login the chat is not opened, and the not-joined message is
            // shown instead.
            if (!BeltabexRegistrationRepository.getInstance(context).isBeltaBexLogin()) {
                showFacultyNotJoinDialog();
                return;
            }
            String groupIdS = batchGroupData.getGroupId();
            try {
                int groupId = Integer.parseInt(groupIdS);
                callGroupChatPage(groupId);
            } catch (NumberFormatException e) {
                showFacultyNotJoinDialog();
                CommonUtils.printStackTrace(e);
            }
        } else {
            showFacultyNotJoinDialog();
        }
    }

    @Override
    public void onError(String errorMsg, Throwable t, int requestTag, Object requestObject, Object extraObject) {
        // Click-stream errors stay silent.
        if (requestTag != ApiConstants.WebApiTags.CLICK_STREAM_API) {
            CommonUtils.showWebApiErrorAlert(LearningPlanActivity.this, errorMsg);
        }

        // A failed schedule load still builds the pager, with empty pages.
        if (requestTag == ApiConstants.WebApiTags.SCHEDULE_ACTIVITIES_API) {
            setBlankData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are recomputed on every resume, so returning from chat or notifications shows
        // current values.
        callNotificationUnreadCountApi();
        if(batchGroupData!=null&&batchGroupData.getGroupId()!=null){
            getChatCountForChannel(batchGroupData.getGroupId());
        }
        getChatCountForStudent();
        LocalBroadcastManager.getInstance(this).registerReceiver(mCountUpdateBroadcastReceiver,
                new IntentFilter("BELTABEX_UNREAD_COUNT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverForNotiCount,
                new IntentFilter("action_notification_cont_from_fcm"));
    }

    /**
     * The receivers registered in onResume are released here, so each resume holds one of each.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCountUpdateBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverForNotiCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mCountUpdateBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mCountUpdateBroadcastReceiver);
            }
            if (broadcastReceiverForNotiCount != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverForNotiCount);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private BroadcastReceiver broadcastReceiverForNotiCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The local notiCount shadows the field, which is why the field is written through
                // LearningPlanActivity.this.
                String notiCount = MySharePreference.getInstance(context).getStringInPref("notification_count","");
                // No count is read from the broadcast itself; an empty stored value triggers a
                // server fetch instead.
                if (!TextUtils.isEmpty(notiCount)) {
                    LearningPlanActivity.this.notiCount = notiCount;
                    invalidateOptionsMenu();
                } else {
                    callNotificationUnreadCountApi();
                }
            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }

        }
    };

    private void setStatus(int pos) {
        // 0 highlights Completed, 1 Current, 2 Upcoming; any other value changes nothing.
        switch (pos) {
            case AppConstants.Status.STATUS_COMPLETED:
                tabCurrent.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabUpcoming.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabCompleted.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tabCurrent.setTextColor(getResources().getColor(R.color.colorViewLine));
                tabUpcoming.setTextColor(getResources().getColor(R.color.colorViewLine));
                tabCompleted.setTextColor(getResources().getColor(R.color.colorWhite));
                break;

            case AppConstants.Status.STATUS_CURRENT:
                tabCurrent.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tabUpcoming.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabCompleted.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabCurrent.setTextColor(getResources().getColor(R.color.colorWhite));
                tabUpcoming.setTextColor(getResources().getColor(R.color.colorViewLine));
                tabCompleted.setTextColor(getResources().getColor(R.color.colorViewLine));
                break;

            case AppConstants.Status.STATUS_UPCOMING:
                tabCurrent.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabUpcoming.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tabCompleted.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabCurrent.setTextColor(getResources().getColor(R.color.colorViewLine));
                tabUpcoming.setTextColor(getResources().getColor(R.color.colorWhite));
                tabCompleted.setTextColor(getResources().getColor(R.color.colorViewLine));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        callMyBatchesActivity();
    }

    BroadcastReceiver mCountUpdateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("BELTABEX_UNREAD_COUNT".equals(action)) {


                // getChatCountForChannel accepts a null id and hides the badge in that case.
                if(batchGroupData!=null){
                    getChatCountForChannel(batchGroupData.getGroupId());
                }
                getChatCountForStudent();
            }
        }
    };

    private void openStudentChatDialog() {
        if (studentList != null && studentList.size() > 0) {
            // A single student opens the chat directly. Several students show a picker, and each
            // pick is logged to click-stream.
            if (studentList.size() == 1) {
                createClickStreamApiRequest(studentList.get(0).getName());

                new ChatInitiateAsync(context, studentList.get(0).getUserId()).execute();
            } else {
                conversationDialog = new ConversationDialog(this, studentList, new StudentClickListener() {
                    @Override
                    public void onItemClick(String name) {
                        createClickStreamApiRequest(name);
                    }
                });
                conversationDialog.show();
            }
        } else {
            showNoStudentDialog();
        }
    }

    private void showNoStudentDialog() {
        String message = AppDatabase.getAppDatabase(LearningPlanActivity.this).getScheduleActivitiesDOA().
                getResourceMessage("StudentNotAvailable");
        CommonUtils.showAlertDialog(context, message!=null?message:getString(R.string.no_any_student_available));
    }

    private void getChatCountForStudent() {
        int unreadCount = 0;
        try {
            // Students without a user id are skipped, and the total sums the rest, so 3 and 4
            // unread give 7.
            for (StudentResponseData s : studentList) {
                if(!TextUtils.isEmpty(s.getUserId())){
                    unreadCount = unreadCount+messageDatabaseService.getUnreadMessageCountForContact(s.getUserId());
                }
            }
        } catch (NumberFormatException e) {
            CommonUtils.printStackTrace(e);
        }

        if (unreadCount > 0) {
            // Same 9999+ cap as the group badge.
            String countS = unreadCount > 9999 ? "9999+" : unreadCount + "";
            tvNotificationCount.setVisibility(View.VISIBLE);
            tvNotificationCount.setText(countS);
        } else {
            tvNotificationCount.setVisibility(View.INVISIBLE);
        }
    }
}
