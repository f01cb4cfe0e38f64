/*
 * Fetches a faculty's batch list and the global resource texts from the web service and caches
 * them through the schedule DAO. callBatchListApi and callGenericResourceApi register this object
 * as the ObserverCallBack listener under a request tag, and onSuccess dispatches on that tag. For
 * batches, sortBatchListData moves today's batches to the front and saveAllBatches replaces the
 * stored rows on a new thread. A failed batch request and an empty batch result are announced with
 * a BatchListUpdateEvent on the default EventBus. The context given to the first getInstance call
 * is kept and used for alerts and preferences inside the callbacks.
 */
package com.niit.engageftc.engagement.network.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.network.retrofit.ObserverCallBack;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.ui.model.BatchListUpdateEvent;
import com.niit.engageftc.engagement.ui.model.BatchRequestModel;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.GlobalResourceApiRequest;
import com.niit.engageftc.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engageftc.engagement.utils.ApiConstants;
import com.niit.engageftc.engagement.utils.CommonDateUtils;
import com.niit.engageftc.engagement.utils.CommonUtils;
import com.niit.engageftc.engagement.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeRepository implements ObserverCallBack.ServiceCallback<GenericApiResponse> {

    private static HomeRepository sInstance;
    private final ScheduleActivitiesDAO scheduleActivitiesDAO;
    private Context context;

    public HomeRepository(Context context, ScheduleActivitiesDAO scheduleActivitiesDAO) {
        this.context = context;
        this.scheduleActivitiesDAO = scheduleActivitiesDAO;
    }


    /**
     * The context and DAO from the first call are kept; while sInstance is set, the arguments of
     * later calls are ignored.
     */
    public static HomeRepository getInstance(Context context, ScheduleActivitiesDAO scheduleActivitiesDAO) {
        if (sInstance == null) {
            synchronized (HomeRepository.class) {
                sInstance = new HomeRepository(context, scheduleActivitiesDAO);
            }
        }
        return sInstance;
    }


    public LiveData<List<BatchDataModel>> getAllBatchList() {

        // This is a Room LiveData read, so observers get the rows again after saveAllBatches
        // replaces them.
        return scheduleActivitiesDAO.getAllBatches();
    }



    /**
     * The old batch rows are deleted first, and the new list is saved in the subscriber, so saved
     * rows are never mixed with stale ones. Both run on a new thread, off the caller's.
     */
    private void saveAllBatches(List<BatchDataModel> list) {

        Observable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        return scheduleActivitiesDAO.deleteAllBatches();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer result) {
                        System.out.println("TAG DELETE BATCH DB 2 :" + System.currentTimeMillis());
                        scheduleActivitiesDAO.saveBatchList(list);
                    }
                });


    }

    /**
     * Deletes only the batch rows, synchronously on the calling thread, unlike saveAllBatches,
     * which works on a new thread.
     */
    public void deleteAllDatabase() {
        System.out.println("TAG DELETE BATCH DB :" + System.currentTimeMillis());
        scheduleActivitiesDAO.deleteAllBatches();
    }


    /**
     * Sends the batch request when online, and the outcome returns to onSuccess or onError tagged
     * BATCH_LIST. Offline, no request is made and no event is posted; only an alert with the
     * stored NoInternetConnection text or the string resource is shown.
     */
    public void callBatchListApi(Context context, boolean isLoading) {

        if (CommonUtils.isInternetConnected(context)) {
            // The flag is stored before the request is sent, so it is set whether or not the call
            // later succeeds.
            MySharePreference.getInstance(context).setBooleanInPref("course_api_call_condition", true);
            BatchRequestModel apiRequest = getApiRequest(context);
            ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(context);
            observerCallBack.setLoading(isLoading);
            observerCallBack.setListener(this);
            observerCallBack.setRequestTag(ApiConstants.WebApiTags.BATCH_LIST);
            WebServiceCallHelper.callBatchListApi(observerCallBack, apiRequest);
        } else {


            // The message is read from the database on the calling thread, and a null result falls
            // back to the bundled string.
            String message = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("NoInternetConnection");
            CommonUtils.showWebApiErrorAlert(context, message != null ? message : context.getString(R.string.please_check_internet_connection));

        }


    }

    /**
     * Missing preference values give empty faculty and center codes rather than null.
     */
    private BatchRequestModel getApiRequest(Context context) {


        BatchRequestModel apiRequest = new BatchRequestModel();
        apiRequest.setFacultyCode(MySharePreference.getInstance(context).getStringInPref("faculty_code", ""));
        apiRequest.setCenterCode(MySharePreference.getInstance(context).getStringInPref("center_code", ""));

        return apiRequest;
    }


    /**
     * Requests the global resource texts without a progress dialog and without the connectivity
     * check done in callBatchListApi; the result comes back to onSuccess tagged
     * GLOBAL_RESOURCE_API.
     */
    public void callGenericResourceApi(Context context) {

        GlobalResourceApiRequest apiRequest = new GlobalResourceApiRequest();
        apiRequest.setApplicationType("F");
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(context);
        observerCallBack.setLoading(false);
        observerCallBack.setListener(this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.GLOBAL_RESOURCE_API);
        WebServiceCallHelper.callGlobalResourceApi(observerCallBack, apiRequest);


    }


    @Override
    public void onSuccess(final GenericApiResponse response, int requestTag, Object requestObj, Object extraObj) {


        // Alerts here use the context kept by the constructor, not the one passed to the call
        // methods.
        if (response == null) {
            String message = AppDatabase.getAppDatabase(FacultyApplication.getInstance()).getScheduleActivitiesDOA().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context,message != null ? message : context.getString(R.string.alert_server_error_occured));
        } else if (response.getIsError().equalsIgnoreCase("N") && requestTag == ApiConstants.WebApiTags.BATCH_LIST) {
            if (response.getBatchData() != null) {
                MySharePreference.getInstance(context).setLongInPref("last_batch_api_hit", DateUtils.getUTCTimeStamp());
                sortBatchListData(response.getBatchData());

            }
        } else if (requestTag == ApiConstants.WebApiTags.GLOBAL_RESOURCE_API && response.getIsError().equalsIgnoreCase("N")) {

            if (response.getData() != null) {

                // The payload is stored as a raw List. Old global resources are deleted before the
                // new ones are saved, both on a new thread.
                final List globalResources = (List) response.getData();

                Observable.fromCallable(new Callable<Integer>() {
                            @Override
                            public Integer call() {
                                return scheduleActivitiesDAO.deleteAllGlobalResources();
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer result) {
                                scheduleActivitiesDAO.saveGlobalResource(globalResources);
                            }
                        });


            }


        }
    }

    @Override
    public void onError(String message, Throwable throwable, int requestTag, Object requestObj, Object extraObj) {

        // Only a failed batch request posts BatchListUpdateEvent; failures of the global resource
        // request are ignored.
        if (requestTag == ApiConstants.WebApiTags.BATCH_LIST) {
            EventBus.getDefault().post(new BatchListUpdateEvent(true));
        }

    }

    /**
     * Moves batches scheduled for today to the front and keeps the relative order within each
     * group, then saves the result.
     */
    private void sortBatchListData(final List<BatchDataModel> list){



        MySharePreference.getInstance(context).setBooleanInPref("is_batch_api_called", true);
        // The counter goes 1, 2, 3, 4, 5 and then wraps from 6 to 2, so after the first call it
        // cycles through 2 to 5, and 1 is seen only once.
        int courseApiCallCount = MySharePreference.getInstance(context).getIntegerInPref("is_first_time_course_api", 0);
        courseApiCallCount = courseApiCallCount + 1;
        if (courseApiCallCount > 5) {
            courseApiCallCount = 2;
        }
        MySharePreference.getInstance(context).setIntegerInPref("is_first_time_course_api", courseApiCallCount);

        List<BatchDataModel> sortedList = new ArrayList<>();
        List<BatchDataModel> otherCourseList = new ArrayList<>();


        String todayDay = CommonDateUtils.getCurrentDay();

        // Walking from the end lets list.remove(i) drop an item without shifting the indices not
        // yet visited. A match is a case-insensitive substring test of today's value from
        // CommonDateUtils against the schedule days, and a null schedule never matches.
        for (int i = list.size() - 1; i >= 0; i--) {

            if (list.get(i).getWeekScheduleDays() != null && list.get(i).getWeekScheduleDays().toLowerCase().contains(todayDay.toLowerCase())) {
                sortedList.add(list.get(i));
                list.remove(i);
            }

        }

        otherCourseList.addAll(list);

        // The backward walk collected matches last-first, so reversing restores their order. For
        // [A today, B, C today], sortedList is [C, A], which reverses to [A, C], and the saved
        // list is [A, C, B].
        Collections.reverse(sortedList);

        // The list from the response is rewritten in place and then handed to saveAllBatches.
        list.clear();
        list.addAll(sortedList);
        list.addAll(otherCourseList);

        // An empty result still reaches saveAllBatches, which clears the stored batches and saves
        // nothing.
        if(list.size()==0)
        {


            EventBus.getDefault().post(new BatchListUpdateEvent(true));
        }
        saveAllBatches(list);

    }


    /**
     * This and the DAO pass-throughs below run synchronously on the calling thread.
     */
    public QuizWebViewWeeklyData getQuizURL(String batchCode, String centerCode){

        return scheduleActivitiesDAO.getQuizURL(batchCode, centerCode);
    }

    public void saveWebViewURLData(QuizWebViewWeeklyData data){

        scheduleActivitiesDAO.saveURLOfWebview(data);

    }

    public int getBatchCountFromDB() {


       return  scheduleActivitiesDAO.getBatchCount();
    }

    public void deleteAllURLs() {

        scheduleActivitiesDAO.deleteQuizURLs();
    }
}
