package com.niit.engageftc.engagement.ui.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltabex.mobicomkit.api.account.user.MobiComUserPreference;
import com.beltabex.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.beltabex.mobicomkit.uiwidgets.async.AlGroupInformationAsyncTask;
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.beltabex.mobicommons.people.channel.Channel;
import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.pushnotification.RegistrationIntentService;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.adapter.BatchListListAdapter;
import com.niit.engageftc.engagement.ui.dialog.ConversationDialog;
import com.niit.engageftc.engagement.ui.dialog.WebViewActivity;
import com.niit.engageftc.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engageftc.engagement.ui.interfaces.BeltaBexLoginListener;
import com.niit.engageftc.engagement.ui.interfaces.CustomItemClickListener;
import com.niit.engageftc.engagement.ui.interfaces.StudentClickListener;
import com.niit.engageftc.engagement.ui.model.AppLogicData;
import com.niit.engageftc.engagement.ui.model.ApplogicDataModel;
import com.niit.engageftc.engagement.ui.model.BeltabexRegistrationRequest;
import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.ui.model.BatchListUpdateEvent;
import com.niit.engageftc.engagement.ui.model.DiscussionWithStudentRequest;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.GroupDataModel;
import com.niit.engageftc.engagement.ui.model.GroupDetailRequestModel;
import com.niit.engageftc.engagement.ui.model.MobileConfigResponseModel;
import com.niit.engageftc.engagement.ui.model.NotificationCountModel;
import com.niit.engageftc.engagement.ui.model.QuizApiRequestModel;
import com.niit.engageftc.engagement.ui.model.QuizClickStreamRequestModel;
import com.niit.engageftc.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engageftc.engagement.ui.model.StudelntListUpdateEvent;
import com.niit.engageftc.engagement.ui.model.StudentListRequestModel;
import com.niit.engageftc.engagement.ui.model.StudentResponseData;
import com.niit.engageftc.engagement.ui.model.UnReadCountGroupsRequestModel;
import com.niit.engageftc.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.AppConstants;
import com.niit.engageftc.engagement.utils.BeltabexRegistrationRepository;
import com.niit.engageftc.engagement.utils.ChatInitiateAsync;
import com.niit.engageftc.engagement.utils.CommonUtils;
import com.niit.engageftc.engagement.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBatchesActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ObserverCallBack.ServiceCallback<GenericApiResponse> {

    private DrawerLayout drawer;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private Context context;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView toolbarTitle;
    private RecyclerView rvBatches;
    private HomeViewModel homeViewModel;
    private List<BatchDataModel> batchDataModelList = new ArrayList<>();
    private BatchListListAdapter batchListListAdapter;
    private RelativeLayout rvAboutUs;
    private RelativeLayout rvProfile;
    private TextView tvVersion;
    private TextView tvDrawerUserEmail;
    private TextView tvDrawerUserName;
    private TextView tvNoDataFound;
    private Dialog dialog;
    private int unreadCountForStudent = 0;
    private int groupDetailApiHitPos = 0;
    private String notiCount = "";
    private boolean isApiCalled = false;
    private ConversationDialog conversationDialog;
    private int requestForWebView = 101;
    private long lastApiCallWas = 0;

    private List<QuizApiRequestModel> quizRequests = new ArrayList<>();
    private MessageDatabaseService messageDatabaseService;

    private BroadcastReceiver broadcastReceiverForNotiCount = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            try {
                String notiCountFromPref = MySharePreference.getInstance(context).getStringInPref("notification_count", "");
                if (!TextUtils.isEmpty(notiCountFromPref)) {
                    notiCount = notiCountFromPref;
                    invalidateOptionsMenu();
                } else {
                    callNotificationUnreadCountApi();
                }
            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }
        }
    };

    BroadcastReceiver mCountUpdateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("BELTABEX_UNREAD_COUNT".equals(action)) {
                if (batchDataModelList != null) {
                    EventBus.getDefault().post(new StudelntListUpdateEvent(true));
                    getChatCountForChannel();
                    getFacultyChatCountForContact();
                }
            }


        }
    };
    private BroadcastReceiver callLoginScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MySharePreference.clearAllPreference(context);
            BeltabexRegistrationRepository.getInstance(context).logoutFromBeltabex();
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(loginIntent);
        }
    };

    /**
     * this is an overriding the method to initialize save instance
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_batches);
        context = this;
        EventBus.getDefault().register(this);
        messageDatabaseService = new MessageDatabaseService(context);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        if (homeViewModel.getBatchCount() == 0) {
            MySharePreference.getInstance(context).setBooleanInPref("is_batch_api_called", false);
            MySharePreference.getInstance(context).setLongInPref("last_batch_api_hit", 0L);
        }

        initToolbar();
        getViewIds();
        setListeners();
        setAdapter();
        setViewModel();
        setNavigationDrawer();
        try {
            if (!MobiComUserPreference.getInstance(this).isLoggedIn()) {
                BeltabexRegistrationRepository.getInstance(context).loginToBeltaBex(context, false, null);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }


        checkForBeltabexCredential();
        callMobileConfigApi();
        callNotificationService();
    }


    /**
     * this is an method to set view model for getting list data
     */
    private void setViewModel() {
        homeViewModel.setBatchesListFromDatabase();
        homeViewModel.getBatchesList().observe(this, new Observer<List<BatchDataModel>>() {
            @Override
            public void onChanged(List<BatchDataModel> batchDataModels) {
                // A list is always taken, as it may be newer than one taken less than a second ago;
                // only an empty one that soon is passed over, as a refresh's delete sends it before
                // its save.
                if (!batchDataModels.isEmpty() || System.currentTimeMillis() - lastApiCallWas >= 1000) {
                    // An empty list starts no calls, so it must not hold back the list that follows it.
                    if (!batchDataModels.isEmpty()) {
                        lastApiCallWas = System.currentTimeMillis();
                    }
                    isApiCalled = MySharePreference.getInstance(context).getBooleanInPref("is_batch_api_called", false);
                    batchDataModelList.clear();
                    batchDataModelList.addAll(batchDataModels);
                    notifyBatchList();
                    boolean isShowDemoOption = MySharePreference.getInstance(context).getIntegerInPref("is_first_time_course_api", 0) == 1;
                    if (isShowDemoOption) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBatchBeltabexDetails();
                                callAllWebViewsApi();
                            }
                        }, 2000);
                    } else {
                        getBatchBeltabexDetails();
                        callAllWebViewsApi();
                    }

                    if (batchDataModelList != null) {
                        getChatCountForChannel();
                        getFacultyChatCountForContact();
                    }
                }
            }
        });
    }

    /**
     * this function requests the quiz urls of all batches, one after another
     */
    private void callAllWebViewsApi() {
        if (MySharePreference.getInstance(context).getBooleanInPref("course_api_call_condition", false)) {
            homeViewModel.deleteAllURLs();
            quizRequests.clear();
            for (int i = 0; i < batchDataModelList.size(); i++) {
                QuizApiRequestModel quizApiRequestModel = getQuizURLRequestModel(i);
                if (quizApiRequestModel != null) {
                    quizApiRequestModel.setPosition(i);
                    quizRequests.add(quizApiRequestModel);
                }
            }
            if (quizRequests.size() > 0) {
                MySharePreference.getInstance(this).setBooleanInPref("course_api_call_condition", false);
                callSSOGenerationQuizApi(quizRequests.get(0), context, ApiConstants.WebApiTags.QUIZ_URL_GENERATION_API_OFFLINE, false);
            }
        }
    }

    private void checkForBeltabexCredential() {
        if (!CommonUtils.isBeltabexRegDataAvailable(context)) {
            if (CommonUtils.isInternetConnected(context)) {
                callBeltabexUserDataApi(AppConstants.BELTABEX_REGISTRATION_CALL.DEFAULT_CALL, 0);
            }
        }
    }

    /**
     * this is an method to call mobile config api
     */
    public void callMobileConfigApi() {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(context);
        observer.setLoading(false);
        observer.setListener(this);
        observer.setRequestTag(ApiConstants.WebApiTags.MOBILE_CONFIGURATION_API);
        WebServiceCallHelper.callMobileConfigApi(observer);
    }

    /**
     * this is an method to call the service to register Notification
     */
    private void callNotificationService() {
        try {
            Intent intent = new Intent(MyBatchesActivity.this, RegistrationIntentService.class);
            intent.putExtra("fcm_token", MySharePreference.getInstance(MyBatchesActivity.this).getStringInPref("firebase_device_token", ""));
            startService(intent);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void callNotificationUnreadCountApi() {
        WebServiceCallHelper.callNotificationUnreadCountApi(this, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isInternetConnected(this)) {
            boolean isBatchApiCalled = MySharePreference.getInstance(context).getBooleanInPref("is_batch_api_called", false);
            homeViewModel.callBatchApi(context, true, !isBatchApiCalled);
        }

        callNotificationUnreadCountApi();

        // The login receiver stays registered while paused, as the chat screens above this one
        // send its broadcast; it is dropped first so that each resume leaves one registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callLoginScreenReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(callLoginScreenReceiver, new IntentFilter("FACULTYTC_ACTION_LOGIN_CALL"));

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverForNotiCount, new IntentFilter("action_notification_cont_from_fcm"));

        if (batchDataModelList != null) {
            getChatCountForChannel();
            getFacultyChatCountForContact();
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mCountUpdateBroadcastReceiver, new IntentFilter("BELTABEX_UNREAD_COUNT"));
    }

    /**
     * The count receivers registered in onResume are released here, so each resume holds one of
     * each.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverForNotiCount);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCountUpdateBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            if (callLoginScreenReceiver != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(callLoginScreenReceiver);

            if (mCountUpdateBroadcastReceiver != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mCountUpdateBroadcastReceiver);

            if (broadcastReceiverForNotiCount != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverForNotiCount);

        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * this is an method to initialize navigation view and overriding action bar drawer methods
     */
    private void setNavigationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_menu_drawer);
        navigationView.setNavigationItemSelectedListener(this);
        setLayoutVisibility(R.id.nav_my_batches);
        navigationView.setCheckedItem(R.id.nav_my_batches);
    }

    /**
     * @param request
     * @param context
     * @param callerType
     * @param isLoading  this is an method to call web api for getting quiz URL
     */
    public void callSSOGenerationQuizApi(QuizApiRequestModel request, Context context, int callerType, boolean isLoading) {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(context);
        observer.setLoading(isLoading);
        observer.setListener(this);
        observer.setRequestTag(callerType);
        observer.setRequestObj(request);
        WebServiceCallHelper.callQuizURLGenerationApi(observer, request);
    }

    /**
     * @param request this is an method to call api for quiz URL generation for web analytics
     * @param context
     */
    public void callSSOGenerationAnalyticsApi(QuizApiRequestModel request, Context context) {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(context);
        observer.setLoading(false);
        observer.setListener(this);
        observer.setRequestTag(ApiConstants.WebApiTags.ANALYTICS_URL_API);
        WebServiceCallHelper.callQuizURLGenerationApi(observer, request);
    }

    /**
     * @param position this is an method to call get chat detail faculty
     */
    private void callGroupDetailApi(int position) {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(context);
        observer.setLoading(true);
        observer.setListener(this);
        observer.setRequestTag(ApiConstants.WebApiTags.GROUP_DETAIL);
        GroupDetailRequestModel requestModel = getGroupDetailRequestData(position);
        if (requestModel != null) {
            WebServiceCallHelper.callGroupDetailApi(observer, requestModel);
        }
    }

    private void callStudentList(int position) {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(context);
        observer.setLoading(false);
        observer.setListener(this);
        StudentListRequestModel reqObj = getStudentListRequestData(position, 1);
        if (reqObj == null) {
            return;
        }
        observer.setRequestObj(reqObj);
        observer.setRequestTag(ApiConstants.WebApiTags.STUDENT_LIST_API_COUNT);
        WebServiceCallHelper.callStudentListApi(observer, reqObj);

    }

    /**
     * @param position this is an method to call student list to faculty detail
     */
    private void callStudentListOther(int position) {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(context);
        observer.setLoading(true);
        observer.setListener(this);
        StudentListRequestModel reqObj = getStudentListRequestData(position, 2);
        if (reqObj != null) {
            observer.setRequestObj(reqObj);
            observer.setRequestTag(ApiConstants.WebApiTags.STUDENT_LIST_API);
            WebServiceCallHelper.callStudentListApi(observer, reqObj);
        }
    }

    private StudentListRequestModel getStudentListRequestData(int position, int callType) {
        if (position >= 0 && position < batchDataModelList.size()) {
            StudentListRequestModel studentListRequestModel = new StudentListRequestModel();
            studentListRequestModel.setBatchCode(batchDataModelList.get(position).getBatchCode());
            studentListRequestModel.setCenterCode(MySharePreference.getInstance(context).getStringInPref("center_code", ""));
            studentListRequestModel.setPosition(position);
            if (callType == 1) {
                batchDataModelList.get(position).setShowFacultyProgress(true);
                batchListListAdapter.notifyItemChanged(position);
            }


            return studentListRequestModel;
        }
        return null;
    }

    /**
     * @param position this is the get user data
     * @return
     */
    private GroupDetailRequestModel getGroupDetailRequestData(int position) {
        if (position >= 0 && position < batchDataModelList.size()) {
            groupDetailApiHitPos = position;
            GroupDetailRequestModel groupDetailRequestModel = new GroupDetailRequestModel();
            groupDetailRequestModel.setBatchCode(batchDataModelList.get(position).getBatchCode());
            groupDetailRequestModel.setDiscussionType("Faculty");
            groupDetailRequestModel.setCourseCode(batchDataModelList.get(position).getSemesterCode());
            groupDetailRequestModel.setCourseName(batchDataModelList.get(position).getSemesterDescription());
            groupDetailRequestModel.setFacultyCode(MySharePreference.getInstance(context).getStringInPref("faculty_code", ""));
            groupDetailRequestModel.setCenterCode(MySharePreference.getInstance(context).getStringInPref("center_code", ""));
            groupDetailRequestModel.setFacultyName(MySharePreference.getInstance(context).getStringInPref("name", ""));
            return groupDetailRequestModel;
        }
        return null;
    }

    /**
     * this is an method to initialize adapter and set on list
     */
    private void setAdapter() {
        batchListListAdapter = new BatchListListAdapter(context, unreadCountForStudent, batchDataModelList, new CustomItemClickListener() {
            @Override
            public void onItemClick(int position, int actionCode) {
                if (position >= 0 && position < batchDataModelList.size()) {
                    switch (actionCode) {
                        case AppConstants.Status.TYPE_TRAINING_PLAN:
                            if (CommonUtils.isInternetConnected(context)) {
                                Intent intent = new Intent(MyBatchesActivity.this, LearningPlanActivity.class);
                                intent.putExtra("BatchCode", batchDataModelList.get(position).getBatchCode());
                                intent.putExtra("SemesterCode", batchDataModelList.get(position).getSemesterCode());
                                intent.putExtra("SemesterDesc", batchDataModelList.get(position).getSemesterDescription());
                                if (batchDataModelList.get(position).getBatchGroupDetail() != null && batchDataModelList.get(position).getBatchGroupDetail().getGroupData() != null) {
                                    intent.putExtra("GroupData", batchDataModelList.get(position).getBatchGroupDetail().getGroupData());
                                }
                                startActivity(intent);
                                CommonUtils.setScreenSlideAnimation(MyBatchesActivity.this);
                            } else {
                                String internetErrorAPI = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("NoInternetConnection");
                                CommonUtils.showWebApiErrorAlert(context, internetErrorAPI == null ? getString(R.string.please_check_internet_connection) : internetErrorAPI);
                            }

                            break;

                        case AppConstants.Status.TYPE_BATCH_CHAT:
                            if (CommonUtils.isBeltabexRegDataAvailable(context)) {
                                callGroupDetailApi(position);
                            } else {
                                callBeltabexUserDataApi(AppConstants.BELTABEX_REGISTRATION_CALL.GROUP_DETAIL_CALL, position);
                            }
                            break;

                        case AppConstants.Status.TYPE_STUDENTS_CHAT:
                            if (CommonUtils.isBeltabexRegDataAvailable(context)) {
                                callStudentListOther(position);
                            } else {
                                callBeltabexUserDataApi(AppConstants.BELTABEX_REGISTRATION_CALL.STU_DETAIL_CALL, position);
                            }


                            break;

                        case AppConstants.Status.TYPE_QUIZ:
                            QuizWebViewWeeklyData weeklyData = homeViewModel.getQuizURL(batchDataModelList.get(position).getBatchCode(), context);
                            String url = "";
                            String token = "";
                            boolean isNeedToCallApi = true;
                            if (weeklyData != null) {
                                url = weeklyData.getSSOUrl();
                                token = weeklyData.getToken();
                                if (url != null && token != null && DateUtils.isRangeValid(weeklyData.getExpiryDate())) {
                                    isNeedToCallApi = false;
                                    showWebViewDialog(url, getString(R.string.quiz), token);
                                }
                            }
                            if (isNeedToCallApi) {
                                QuizApiRequestModel quizApiRequestModel = getQuizURLRequestModel(position);
                                if (quizApiRequestModel != null) {
                                    callSSOGenerationQuizApi(quizApiRequestModel, context, ApiConstants.WebApiTags.QUIZ_URL_GENERATION_API, true);
                                }
                            }
                            QuizClickStreamRequestModel clickStreamRequestModel = getQuizClickStreamRequest(position);
                            if (clickStreamRequestModel != null) {
                                callClickStreamApiForQuiz(clickStreamRequestModel);
                            }
                            break;
                    }
                }
            }
        });
        try {
            RecyclerView.ItemAnimator itemAnimator = rvBatches.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            itemAnimator.setChangeDuration(0);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        rvBatches.setAdapter(batchListListAdapter);
    }

    private void showFacultyNotJoinDialog() {
        String facultyNotJoined = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("FacultyNotJoined");
        CommonUtils.showAlertDialog(context, facultyNotJoined == null ? context.getString(R.string.faculty_is_yet_to_join_the_batch) : facultyNotJoined);
    }

    /**
     * this is an method to start the batch group chat
     *
     * @param groupData
     * @param position  this is an position to start the chat of faculty
     */
    private void startBatchChat(GroupDataModel groupData, int position) {
        if (groupData != null) {
            if (groupData.getGroupId() != null) {
                if (!BeltabexRegistrationRepository.getInstance(context).isBeltaBexLogin()) {
                    showFacultyNotJoinDialog();
                    return;
                }
                String groupId = groupData.getGroupId();
                try {
                    int grpID = Integer.parseInt(groupId);
                    callGroupChatPage(grpID, position);
                } catch (NumberFormatException e) {
                    showFacultyNotJoinDialog();
                    CommonUtils.printStackTrace(e);
                }
            } else {
                showFacultyNotJoinDialog();
            }
        } else {
            showFacultyNotJoinDialog();
        }
    }

    /**
     * this is an method to call chat of group from beltabex
     *
     * @param groupId
     * @param position this is an position is for getting group chat detail
     */
    private void callGroupChatPage(int groupId, final int position) {
        if (groupId == 0) {
            showFacultyNotJoinDialog();
            return;
        }
        AlGroupInformationAsyncTask.GroupMemberListener listener = new AlGroupInformationAsyncTask.GroupMemberListener() {
            @Override
            public void onSuccess(Channel channel, Context context) {
                if (position >= 0 && position < batchDataModelList.size()) {
                    Intent intent = new Intent(context, ConversationActivity.class);
                    intent.putExtra("groupId", channel.getKey());
                    intent.putExtra("groupName", channel.getName());
                    intent.putExtra("takeOrder", true);

                    if (batchDataModelList.get(position).getBatchCode() != null && batchDataModelList.get(position).getSemesterCode() != null) {
                        intent.putExtra("batch_code", batchDataModelList.get(position).getBatchCode());
                        intent.putExtra("semester_code", batchDataModelList.get(position).getSemesterCode());
                    } else {
                        intent.putExtra("batch_code", "");
                        intent.putExtra("semester_code", "");
                    }
                    context.startActivity(intent);
                }

            }

            @Override
            public void onFailure(Channel channel, Exception e, Context context) {
                // The chat service does not know the group, as when the faculty has not joined it.
                showFacultyNotJoinDialog();
            }
        };
        AlGroupInformationAsyncTask informationAsyncTask = new AlGroupInformationAsyncTask(this, groupId, listener);
        informationAsyncTask.execute();
    }

    private void createClickStreamApiRequest(String studentName) {
        DiscussionWithStudentRequest discussionWithStudentRequest = new DiscussionWithStudentRequest();
        discussionWithStudentRequest.setCenterCode(MySharePreference.getInstance(this).getStringInPref("center_code", ""));
        discussionWithStudentRequest.setFacultyCode(MySharePreference.getInstance(this).getStringInPref("faculty_code", ""));
        discussionWithStudentRequest.setFacultyName(MySharePreference.getInstance(this).getStringInPref("name", ""));
        discussionWithStudentRequest.setStudentName(studentName);
        discussionWithStudentRequest.setEventCode("discussWithStudent");
        callClickStreamApi(discussionWithStudentRequest);
    }

    /**
     * @param discussionWithStudentRequest this is an method to call clickstream api
     */
    public void callClickStreamApi(DiscussionWithStudentRequest discussionWithStudentRequest) {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(this);
        observer.setLoading(false);
        observer.setListener(this);
        observer.setDontNetworkCheck(true);
        observer.setRequestTag(ApiConstants.WebApiTags.CLICK_STREAM_API);
        WebServiceCallHelper.callDiscussionWithBatchApi(observer, discussionWithStudentRequest);
    }

    public void callBeltabexUserDataApi(int callerType, int position) {
        BeltabexRegistrationRequest request = new BeltabexRegistrationRequest();
        request.setPosition(position);
        request.setCallerType(callerType);
        request.setCustomerId(MySharePreference.getInstance(context).getStringInPref("faculty_code", ""));
        request.setCenterCode(MySharePreference.getInstance(context).getStringInPref("center_code", ""));
        request.setCustomerType("F");
        request.setName(MySharePreference.getInstance(context).getStringInPref("user_name", ""));
        request.setEmailID(MySharePreference.getInstance(context).getStringInPref("email_id", ""));
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(context);
        observer.setLoading(true);
        observer.setListener(this);
        observer.setRequestTag(ApiConstants.WebApiTags.BELTABEX_USER_REGISTRATION);
        observer.setRequestObj(request);
        WebServiceCallHelper.beltabexUserRegistration(observer, request);
    }

    private QuizClickStreamRequestModel getQuizClickStreamRequest(int position) {
        if (position >= 0 && position < batchDataModelList.size()) {
            QuizClickStreamRequestModel clickStreamRequestModel = new QuizClickStreamRequestModel();
            clickStreamRequestModel.setCenterCode(MySharePreference.getInstance(this).getStringInPref("center_code", ""));
            if (batchDataModelList.get(position).getSemesterCode() != null)
                clickStreamRequestModel.setSemesterCode(batchDataModelList.get(position).getSemesterCode());
            clickStreamRequestModel.setFacultyCode(MySharePreference.getInstance(this).getStringInPref("faculty_code", ""));
            if (batchDataModelList.get(position).getBatchCode() != null)
                clickStreamRequestModel.setBatchCode(batchDataModelList.get(position).getBatchCode());
            clickStreamRequestModel.setEventCode("FacultyQuiz");
            return clickStreamRequestModel;
        }
        return null;
    }

    /**
     * @param clickStreamRequestModel this is an method to call clickstream api for quiz
     */
    public void callClickStreamApiForQuiz(QuizClickStreamRequestModel clickStreamRequestModel) {
        if (clickStreamRequestModel != null) {
            ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(this);
            observer.setLoading(false);
            observer.setListener(this);
            observer.setDontNetworkCheck(true);
            observer.setRequestTag(ApiConstants.WebApiTags.CLICK_STREAM_API_QUIZ);
            WebServiceCallHelper.callClickStreamApiForQuiz(observer, clickStreamRequestModel);
        }
    }

    /**
     * @param position this is an method to create and initiate the quiz url get api
     * @return
     */
    private QuizApiRequestModel getQuizURLRequestModel(int position) {
        if (position >= 0 && position < batchDataModelList.size()) {
            QuizApiRequestModel quizApiRequestModel = new QuizApiRequestModel();
            try {
                if (batchDataModelList.get(position).getBatchCode() != null)
                    quizApiRequestModel.setBatchCode(batchDataModelList.get(position).getBatchCode());
                if (batchDataModelList.get(position).getSemesterVersion() != null)
                    quizApiRequestModel.setSemesterVersion(batchDataModelList.get(position).getSemesterVersion());
                if (batchDataModelList.get(position).getSemesterCode() != null)
                    quizApiRequestModel.setCourseCode(batchDataModelList.get(position).getSemesterCode());

                quizApiRequestModel.setName(MySharePreference.getInstance(this).getStringInPref("name", ""));
                quizApiRequestModel.setEmail(MySharePreference.getInstance(this).getStringInPref("email_id", ""));
                quizApiRequestModel.setCenterCode(MySharePreference.getInstance(this).getStringInPref("center_code", ""));
                quizApiRequestModel.setLoginID(MySharePreference.getInstance(this).getStringInPref("faculty_code", ""));
                quizApiRequestModel.setPassword(MySharePreference.getInstance(this).getStringInPref("user_password", ""));
                quizApiRequestModel.setApplicationName("trainingweb");
                quizApiRequestModel.setApplicationType("mobile");
                quizApiRequestModel.setRequesturl("Staff/Quiz.aspx");
                quizApiRequestModel.setSourcePageUrl("StaffLogin.aspx");
                quizApiRequestModel.setAppSourceName("Staff");
            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }
            return quizApiRequestModel;
        }
        return null;
    }

    /**
     * @param requestUrl this is an method to open web view for quiz
     * @param subject
     * @param token    quiz token passed to the web view
     */
    private void showWebViewDialog(String requestUrl, String subject, String token) {
        if (CommonUtils.isInternetConnected(this)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", requestUrl);
            intent.putExtra("title", subject);
            intent.putExtra("token", token);
            startActivityForResult(intent, requestForWebView);
            CommonUtils.setWebViewOpenAnimation(this);
        } else {
            String internetErrorAPI = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("NoInternetConnection");
            CommonUtils.showWebApiErrorAlert(context, internetErrorAPI == null ? getString(R.string.please_check_internet_connection) : internetErrorAPI);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestForWebView && resultCode == RESULT_OK) {
            boolean isSessionError = data.getBooleanExtra("is_session_error", false);
            showErrorAlertDialog(isSessionError);
        }
    }

    /**
     * this is an method to show alert for all session and server error is occurred
     *
     * @param isSessionError
     */
    private void showErrorAlertDialog(boolean isSessionError) {
        String message = "";
        if (isSessionError) {
            String quizErrorMsg = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("QuizSessionExpiration");
            message = quizErrorMsg == null ? getString(R.string.quiz_session_error_message) : quizErrorMsg;
        } else {
            String quizErrorMsg = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("QuizError");
            message = quizErrorMsg == null ? getString(R.string.quiz_web_error) : quizErrorMsg;
        }
        CommonUtils.customAlertDialog(this, message, getString(R.string.ok), new AlertDialogClickListener() {
            @Override
            public void onPositiveButtonClick() {
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void getViewIds() {
        navigationView = findViewById(R.id.nav_view);
        drawer = findViewById(R.id.drawer_layout);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        String batchNotAvailable = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("BatchNotAvailable");
        tvNoDataFound.setText(batchNotAvailable == null ? getString(R.string.there_is_no_batch_available_for_you) : batchNotAvailable);
        rvBatches = findViewById(R.id.rvBatches);
        rvBatches.setLayoutManager(new LinearLayoutManager(this));
        rvAboutUs = findViewById(R.id.rvAboutUs);
        tvVersion = findViewById(R.id.tvVersion);
        rvProfile = findViewById(R.id.rvProfile);

        View headerView = navigationView.getHeaderView(0);
        tvDrawerUserName = headerView.findViewById(R.id.tvDrawerUserName);
        tvDrawerUserEmail = headerView.findViewById(R.id.tvDrawerUserEmail);
        tvVersion.setText(getString(R.string.version) + " " + CommonUtils.getAppVersion(this));
        tvDrawerUserEmail.setText(MySharePreference.getInstance(context).getStringInPref("email_id", ""));
        tvDrawerUserName.setText(MySharePreference.getInstance(context).getStringInPref("name", ""));
    }


    @Override
    public void setListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtils.isInternetConnected(context)) {

                    homeViewModel.callBatchApi(context, false, true);
                } else {
                    String internetErrorAPI = AppDatabase.getAppDatabase(MyBatchesActivity.this).getScheduleActivitiesDOA().getResourceMessage("NoInternetConnection");
                    CommonUtils.showShortToast(context, internetErrorAPI == null ? getString(R.string.please_check_internet_connection) : internetErrorAPI);
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem item = menu.findItem(R.id.action_log_out);
        item.setIcon(getDrawable(R.drawable.ic_logout__white_icon));
        FrameLayout rootView = (FrameLayout) menu.findItem(R.id.notification_badge).getActionView();
        AppCompatTextView tvNotificationCount = rootView.findViewById(R.id.tvNotificationCount);

        if (!TextUtils.isEmpty(notiCount)) {
            MySharePreference.getInstance(context).setStringInPref("notification_count", notiCount);
            if (!notiCount.equalsIgnoreCase("0")) {
                tvNotificationCount.setVisibility(View.VISIBLE);
                int intNotiCount = 0;
                try {
                    intNotiCount = Integer.parseInt(notiCount);
                } catch (NumberFormatException e) {
                    CommonUtils.printStackTrace(e);
                }
                tvNotificationCount.setText(intNotiCount > 9999 ? "9999+" : intNotiCount + "");
            } else {
                tvNotificationCount.setVisibility(View.GONE);
            }
        } else {
            tvNotificationCount.setVisibility(View.GONE);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu.findItem(R.id.notification_badge));
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_log_out) {
            dialog = CommonUtils.customYesNoDialog(this, getString(R.string.are_you_sure_want_to_log_out)
                    , getString(R.string.yes), getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callLogOutApi();
                            dialog.dismiss();
                        }
                    });
        } else if (id == R.id.notification_badge) {
            Intent intent = new Intent(this, NotificationActivity.class);
            startActivity(intent);
            CommonUtils.setScreenSlideAnimation(this);
        }
        return true;
    }

    //this is an method to perform click action for navigation drawer
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_my_batches:
                setLayoutVisibility(item.getItemId());
                break;

            case R.id.nav_my_profile:
                setLayoutVisibility(item.getItemId());
                break;

            case R.id.nav_about_us:
                setLayoutVisibility(item.getItemId());
                break;

            case R.id.nav_log_out:
                setSelectionVisibility();
                callLogOutApi();
                break;

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * @param id this is an method to change setLayout Visibility on nav menu click
     */
    private void setLayoutVisibility(int id) {
        switch (id) {
            case R.id.nav_my_batches:
                toolbarTitle.setText(getString(R.string.my_batches));
                rvAboutUs.setVisibility(View.GONE);
                rvProfile.setVisibility(View.GONE);
                rvBatches.setVisibility(View.VISIBLE);
                if (batchDataModelList.size() == 0 && isApiCalled) {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                } else tvNoDataFound.setVisibility(View.GONE);
                break;

            case R.id.nav_my_profile:
                toolbarTitle.setText(getString(R.string.my_profile));
                rvProfile.setVisibility(View.VISIBLE);
                rvAboutUs.setVisibility(View.GONE);
                rvBatches.setVisibility(View.GONE);
                tvNoDataFound.setVisibility(View.GONE);
                break;

            case R.id.nav_about_us:
                toolbarTitle.setText(getString(R.string.about_us));
                rvAboutUs.setVisibility(View.VISIBLE);
                rvProfile.setVisibility(View.GONE);
                rvBatches.setVisibility(View.GONE);
                tvNoDataFound.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * this is an method to change selection of menu on nav menu item click
     */
    private void setSelectionVisibility() {
        if (rvAboutUs.getVisibility() == View.VISIBLE) {
            navigationView.post(new Runnable() {
                @Override
                public void run() {
                    navigationView.setCheckedItem(R.id.nav_about_us);
                }
            });
        } else if (rvProfile.getVisibility() == View.VISIBLE) {
            navigationView.post(new Runnable() {
                @Override
                public void run() {
                    navigationView.setCheckedItem(R.id.nav_my_profile);
                }
            });
        } else {
            navigationView.post(new Runnable() {
                @Override
                public void run() {
                    navigationView.setCheckedItem(R.id.nav_my_batches);
                }
            });
        }
    }

    /**
     * this is an method to call server for logging out from the app
     */
    private void callLogOutApi() {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(this);
        observer.setLoading(true);
        observer.setListener(this);
        observer.setRequestTag(ApiConstants.WebApiTags.LOG_OUT);
        WebServiceCallHelper.callLogoutApi(observer);
    }

    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object reqObj, Object sharedObj) {
        super.onSuccess(response, requestTag, reqObj, sharedObj);
        if (response == null) {
            if (requestTag == ApiConstants.WebApiTags.UNREAD_CONNECT_BATCH) {
                removeProgressIfGroupNull(reqObj);
            } else {
                String errorMsgMobile = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");
                CommonUtils.showWebApiErrorAlert(context, errorMsgMobile == null ? getString(R.string.alert_server_error_occured) : errorMsgMobile);
            }
            return;
        }
        if (response.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.LOG_OUT) {
            logoutFromApp();
        } else if (requestTag == ApiConstants.WebApiTags.QUIZ_URL_GENERATION_API_OFFLINE) {
            startQuizForOffline(response, reqObj);
        } else if (requestTag == ApiConstants.WebApiTags.QUIZ_URL_GENERATION_API && response.getSSOUrl() != null) {
            showWebViewDialog(response.getSSOUrl(), getString(R.string.quiz), response.getToken());
            callAllWebViewsApi();
        } else if (response.getIsError().equalsIgnoreCase("N") && requestTag == ApiConstants.WebApiTags.GROUP_DETAIL) {
            // Without group data startBatchChat shows the not-joined message.
            startBatchChat(response.getGroupData(), groupDetailApiHitPos);
        } else if (response.getIsError().equalsIgnoreCase("N") && requestTag == ApiConstants.WebApiTags.BELTABEX_USER_REGISTRATION) {
            try {
                AppLogicData appLogicData = (AppLogicData) response.getData();
                if (appLogicData != null) {
                    saveBeltabexUserData(appLogicData, reqObj);
                }
            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }
        } else if (response.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.NOTIFICATION_UNREAD_COUNT) {
            NotificationCountModel notificationCountModel = (NotificationCountModel) response.getData();
            notiCount = notificationCountModel.getNotificationCount();
            invalidateOptionsMenu();
        } else if (requestTag == ApiConstants.WebApiTags.UNREAD_CONNECT_BATCH) {
            if (response.getIsError().equalsIgnoreCase("N") && response.getGroupData() != null) {
                setMyCourseBatchData(response, reqObj);
            } else {
                removeProgressIfGroupNull(reqObj);
            }
        } else if (requestTag == ApiConstants.WebApiTags.STUDENT_LIST_API) {
            if (response.getIsError().equalsIgnoreCase("N") && response.getData() != null) {
                List<StudentResponseData> studentResponseList = (List<StudentResponseData>) response.getData();
                setMyCourseFacultyData(studentResponseList, reqObj);
                StudentListRequestModel studentListRequestModel = (StudentListRequestModel) reqObj;
                if (studentResponseList.size() > 0) {
                    openStudentChatDialog(studentListRequestModel.getPosition());
                } else {
                    showNoStudentDialog();
                }

            } else {
                showNoStudentDialog();
            }
        } else if (requestTag == ApiConstants.WebApiTags.STUDENT_LIST_API_COUNT) {
            if (response.getIsError().equalsIgnoreCase("N") && response.getData() != null) {
                List<StudentResponseData> studentResponseList = (List<StudentResponseData>) response.getData();
                setMyCourseFacultyData(studentResponseList, reqObj);
            } else {
                removeProgressForFacultyDetail(reqObj);
            }
        } else if (requestTag == ApiConstants.WebApiTags.MOBILE_CONFIGURATION_API && response.getIsError().equalsIgnoreCase("N") && response.getData() != null) {
            saveMobileConfigurationData(response);
        }
    }

    private void openStudentChatDialog(int position) {

        if (position >= 0 && position < batchDataModelList.size()) {
            if (batchDataModelList.get(position).getFacultyDetailResponse() != null && batchDataModelList.get(position).getFacultyDetailResponse().size() > 0) {
                try {
                    if (batchDataModelList.get(position).getFacultyDetailResponse().size() == 1) {
                        createClickStreamApiRequest(batchDataModelList.get(position).getFacultyDetailResponse().get(0).getName());
                        ChatInitiateAsync chatInitiateAsync = new ChatInitiateAsync(context, batchDataModelList.get(position).getFacultyDetailResponse().get(0).getUserId());
                        chatInitiateAsync.execute();

                    } else {
                        conversationDialog = new ConversationDialog(context, batchDataModelList.get(position).getFacultyDetailResponse(), new StudentClickListener() {
                            @Override
                            public void onItemClick(String studentName) {
                                createClickStreamApiRequest(studentName);
                            }
                        });

                        conversationDialog.show();
                    }

                } catch (Exception e) {
                    CommonUtils.printStackTrace(e);
                }
            } else {
                showNoStudentDialog();
            }
        } else {
            showNoStudentDialog();
        }
    }

    private void showNoStudentDialog() {
        String studentNotAvailableMsg = AppDatabase.getAppDatabase(this).getScheduleActivitiesDOA().getResourceMessage("StudentNotAvailable");
        CommonUtils.showAlertDialog(context, studentNotAvailableMsg == null ? context.getString(R.string.no_any_student_available) : studentNotAvailableMsg);
    }

    private void getChatCountForChannel() {
        try {
            for (BatchDataModel batchDataModel : batchDataModelList) {
                int unReadCount = 0;
                //getting number of unread messages for the batch channel
                if (batchDataModel.getBatchGroupDetail() != null && batchDataModel.getBatchGroupDetail().getGroupData() != null && batchDataModel.getBatchGroupDetail().getGroupData().getGroupId() != null && !batchDataModel.getBatchGroupDetail().getGroupData().getGroupId().isEmpty()) {
                    unReadCount = messageDatabaseService.getUnreadMessageCountForChannel(Integer.parseInt(batchDataModel.getBatchGroupDetail().getGroupData().getGroupId()));
                }
                batchDataModel.setUnReadCount(unReadCount);
            }
            batchListListAdapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void getChatCountForParticularChannel(int position) {
        try {
            int unReadCount = 0;
            if (batchDataModelList.get(position).getBatchGroupDetail() != null && batchDataModelList.get(position).getBatchGroupDetail().getGroupData() != null && batchDataModelList.get(position).getBatchGroupDetail().getGroupData().getGroupId() != null && !batchDataModelList.get(position).getBatchGroupDetail().getGroupData().getGroupId().isEmpty()) {
                unReadCount = messageDatabaseService.getUnreadMessageCountForChannel(Integer.parseInt(batchDataModelList.get(position).getBatchGroupDetail().getGroupData().getGroupId()));
            }
            batchDataModelList.get(position).setUnReadCount(unReadCount);
            batchDataModelList.get(position).setShowBatchProgress(false);
            batchListListAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void getFacultyChatCountForParticularChannel(int position) {
        try {
            int unReadCount = 0;
            if (batchDataModelList.get(position).getFacultyDetailResponse() != null) {
                for (StudentResponseData data : batchDataModelList.get(position).getFacultyDetailResponse()) {
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        unReadCount = unReadCount + messageDatabaseService.getUnreadMessageCountForContact(data.getUserId());
                    }
                }

                batchDataModelList.get(position).setUnReadCountFaculty(unReadCount);
                batchDataModelList.get(position).setShowFacultyProgress(false);
                batchListListAdapter.notifyItemChanged(position);
            }
        } catch (NumberFormatException e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void getFacultyChatCountForContact() {
        try {
            for (BatchDataModel batchDataModel : batchDataModelList) {
                if (batchDataModel.getFacultyDetailResponse() != null) {
                    int unReadCount = 0;
                    for (StudentResponseData data : batchDataModel.getFacultyDetailResponse()) {
                        if (!TextUtils.isEmpty(data.getUserId())) {
                            unReadCount = unReadCount + messageDatabaseService.getUnreadMessageCountForContact(data.getUserId());
                        }
                    }
                    batchDataModel.setUnReadCountFaculty(unReadCount);
                }
            }

            batchListListAdapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            CommonUtils.printStackTrace(e);
        }
    }


    private void removeProgressIfGroupNull(Object reqObj) {
        try {
            UnReadCountGroupsRequestModel unReadCountGroupsRequestModel = (UnReadCountGroupsRequestModel) reqObj;
            batchDataModelList.get(unReadCountGroupsRequestModel.getPosition()).setShowBatchProgress(false);
            batchListListAdapter.notifyItemChanged(unReadCountGroupsRequestModel.getPosition());
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void removeProgressForFacultyDetail(Object reqObject) {
        try {
            StudentListRequestModel studentListRequestModel = (StudentListRequestModel) reqObject;
            batchDataModelList.get(studentListRequestModel.getPosition()).setShowFacultyProgress(false);
            batchListListAdapter.notifyItemChanged(studentListRequestModel.getPosition());
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * stores the received quiz url in the database and requests the url of the next batch
     *
     * @param apiResponse
     * @param reqObj
     */
    private void startQuizForOffline(GenericApiResponse apiResponse, Object reqObj) {
        if (apiResponse.getSSOUrl() != null) {
            QuizApiRequestModel requestModel = (QuizApiRequestModel) reqObj;
            int nextPos = requestModel.getPosition() + 1;
            storeQuizURLInDatabase(apiResponse.getSSOUrl(), apiResponse.getToken(), apiResponse.getExpiryDate(), requestModel.getPosition());
            if (nextPos < quizRequests.size()) {
                callSSOGenerationQuizApi(quizRequests.get(nextPos), context, ApiConstants.WebApiTags.QUIZ_URL_GENERATION_API_OFFLINE, false);
            }
        }
    }

    /**
     * this is an method to clear information from preferences and shared methods
     */
    private void logoutFromApp() {
        BeltabexRegistrationRepository.getInstance(context).logoutFromBeltabex();
        MySharePreference.clearAllPreference(context);
        startActivity(new Intent(MyBatchesActivity.this, LoginActivity.class));
        CommonUtils.setScreenSlideBackAnimation(this);
        finish();
    }

    /**
     * @param response this is an method to get the data from server and  save it in pref for future use
     */
    private void saveMobileConfigurationData(GenericApiResponse response) {
        List<MobileConfigResponseModel> responseModelList = (List<MobileConfigResponseModel>) response.getData();
        for (MobileConfigResponseModel responseModel : responseModelList) {
            if (responseModel.getResourceKey() != null && responseModel.getValue() != null) {
                switch (responseModel.getResourceKey().trim()) {
                    case "FacultyQuiz":
                        MySharePreference.getInstance(context).setStringInPref("pref_fac_quiz_url", responseModel.getValue());
                        break;

                    case "FacultyError":
                        MySharePreference.getInstance(context).setStringInPref("pref_faculty_error", responseModel.getValue());
                        break;

                    case "FacultySessionExpiration":
                        MySharePreference.getInstance(context).setStringInPref("pref_faculty_session_error", responseModel.getValue());
                        break;
                }
            }
        }
    }

    private void saveBeltabexUserData(AppLogicData appLogicData, final Object reqObj) {
        if (appLogicData.getDeviceKey() != null)
            MySharePreference.getInstance(context).setStringInPref("applogic_device_key", appLogicData.getDeviceKey());
        if (appLogicData.getUserKey() != null)
            MySharePreference.getInstance(context).setStringInPref("applogic_user_key", appLogicData.getUserKey());
        if (appLogicData.getUserId() != null)
            MySharePreference.getInstance(context).setStringInPref("applogic_user_id", appLogicData.getUserId());
        if (appLogicData.getPassword() != null)
            MySharePreference.getInstance(context).setStringInPref("applogic_user_password", appLogicData.getPassword());

        BeltabexRegistrationRepository.getInstance(context).loginToBeltaBex(context, true, new BeltaBexLoginListener() {
            @Override
            public void onSuccess() {
                BeltabexRegistrationRequest registrationRequest = (BeltabexRegistrationRequest) reqObj;
                if (registrationRequest.getCallerType() == AppConstants.BELTABEX_REGISTRATION_CALL.GROUP_DETAIL_CALL) {
                    callGroupDetailApi(registrationRequest.getPosition());
                } else if (registrationRequest.getCallerType() == AppConstants.BELTABEX_REGISTRATION_CALL.STU_DETAIL_CALL) {
                    callStudentListOther(registrationRequest.getPosition());

                } else {
                    callStudentList(registrationRequest.getPosition());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (batchDataModelList != null) {
                                getChatCountForChannel();
                                getFacultyChatCountForContact();
                            }
                        }
                    }, 2000);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void storeQuizURLInDatabase(String SSOUrl, String token, String expiryDate, int position) {
        try {
            if (position >= 0 && position < batchDataModelList.size()) {
                QuizWebViewWeeklyData quizWebViewWeeklyData = new QuizWebViewWeeklyData();
                if (batchDataModelList.get(position).getBatchCode() != null) {
                    quizWebViewWeeklyData.setBatchCode(batchDataModelList.get(position).getBatchCode());
                } else {
                    quizWebViewWeeklyData.setBatchCode("");
                }
                quizWebViewWeeklyData.setCenterCode(MySharePreference.getInstance(context).getStringInPref("center_code", ""));
                quizWebViewWeeklyData.setSSOUrl(SSOUrl);
                quizWebViewWeeklyData.setToken(token);
                quizWebViewWeeklyData.setExpiryDate(expiryDate);
                homeViewModel.saveWebViewURLData(quizWebViewWeeklyData);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    @Override
    public void onError(String errorMsg, Throwable throwable, int requestTag, Object reqObj, Object sharedObj) {
        CommonUtils.showWebApiErrorAlert(context, errorMsg);
        if(requestTag==ApiConstants.WebApiTags.UNREAD_CONNECT_BATCH){
            removeProgressIfGroupNull(reqObj);
        } else if (requestTag == ApiConstants.WebApiTags.STUDENT_LIST_API_COUNT) {
            removeProgressForFacultyDetail(reqObj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatchListUpdateEvent event) {
        try {
            if (event.isApiCalled()) {
                isApiCalled = true;
                notifyBatchList();
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

    }

    private void notifyBatchList() {
        if (batchDataModelList.size() == 0 && isApiCalled) {
            tvNoDataFound.setVisibility(View.VISIBLE);
        } else tvNoDataFound.setVisibility(View.GONE);
        batchListListAdapter.notifyDataSetChanged();
    }

    private void setMyCourseFacultyData(List<StudentResponseData> studentResponse, Object reqObj) {

        StudentListRequestModel studentListRequestModel = (StudentListRequestModel) reqObj;
        if (studentListRequestModel != null) {

            batchDataModelList.get(studentListRequestModel.getPosition()).setFacultyDetailResponse(studentResponse);
            getFacultyChatCountForParticularChannel(studentListRequestModel.getPosition());
        }
    }

    private void setMyCourseBatchData(GenericApiResponse response, Object reqObj) {
        UnReadCountGroupsRequestModel unReadCountGroupsRequestModel = (UnReadCountGroupsRequestModel) reqObj;
        if (unReadCountGroupsRequestModel != null) {
            ApplogicDataModel model = new ApplogicDataModel();
            model.setGroupData(response.getGroupData());
            model.setMessage(response.getMessage());
            model.setIsError(response.getIsError());
            batchDataModelList.get(unReadCountGroupsRequestModel.getPosition()).setBatchGroupDetail(model);
            getChatCountForParticularChannel(unReadCountGroupsRequestModel.getPosition());
        }
    }

    /**
     * requests the group details and student list of every batch that has no group details yet
     */
    private void getBatchBeltabexDetails() {
        for (int i = 0; i < batchDataModelList.size(); i++) {
            if (batchDataModelList.get(i).getBatchGroupDetail() == null) {
                UnReadCountGroupsRequestModel unReadCountGroupsRequestModel = new UnReadCountGroupsRequestModel();
                unReadCountGroupsRequestModel.setBatchCode(batchDataModelList.get(i).getBatchCode());
                unReadCountGroupsRequestModel.setCenterCode(MySharePreference.getInstance(this).getStringInPref("center_code", ""));
                unReadCountGroupsRequestModel.setCourseCode(batchDataModelList.get(i).getSemesterCode());
                unReadCountGroupsRequestModel.setPosition(i);
                batchDataModelList.get(i).setShowBatchProgress(true);
                batchListListAdapter.notifyItemChanged(i);
                callBatchBeltabexData(unReadCountGroupsRequestModel);
                callStudentList(i);
            }
        }
    }

    private void callBatchBeltabexData(UnReadCountGroupsRequestModel unReadCountGroupsRequestModel) {
        ObserverCallBack<GenericApiResponse> observer = new ObserverCallBack<>(this);
        observer.setLoading(false);
        observer.setListener(this);
        observer.setRequestObj(unReadCountGroupsRequestModel);
        observer.setRequestTag(ApiConstants.WebApiTags.UNREAD_CONNECT_BATCH);
        WebServiceCallHelper.unreadConnectBatch(observer, unReadCountGroupsRequestModel);
    }
}
