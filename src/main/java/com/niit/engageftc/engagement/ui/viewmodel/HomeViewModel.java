/*
 * Exposes the home screen's batch data and routes requests to HomeRepository, which is built once
 * in the constructor from the application context and the schedule-activities DAO. Batch data
 * flows in through callBatchApi and out through getBatchesList. Quiz URLs, batch count and cleanup
 * go straight to the repository, except getQuizURL, which adds the stored center code.
 */
package com.niit.engageftc.engagement.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.niit.engageftc.engagement.network.repository.HomeRepository;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engageftc.engagement.utils.CommonUtils;
import com.niit.engageftc.engagement.utils.DateUtils;

import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    private HomeRepository homeRepository;
    private AppDatabase appDatabase;
    /**
     * Starts as an empty MutableLiveData, so getBatchesList never returns null;
     * setBatchesListFromDatabase replaces the reference, so observers must attach after that call
     * or they stay on the empty object.
     */
    private LiveData<List<BatchDataModel>> batchesList = new MutableLiveData<>();

    public HomeViewModel(Application application) {
        super(application);

        // The application context is used instead of an Activity's, because this view model can
        // outlive any single Activity.
        appDatabase = AppDatabase.getAppDatabase(application.getApplicationContext());
        homeRepository = HomeRepository.getInstance(application.getApplicationContext(), appDatabase.getScheduleActivitiesDOA());
    }

    public LiveData<List<BatchDataModel>> getBatchesList() {
        return batchesList;
    }

    public void setBatchesListFromDatabase() {
        batchesList = homeRepository.getAllBatchList();
    }

    /**
     * Calls the batch list API.
     * When checkLastHit is true, the API is hit only if the last hit was on another day
     * or at least 24 hours ago.
     *
     * @param context
     * @param checkLastHit
     * @param isLoading
     */
    public void callBatchApi(Context context, boolean checkLastHit, boolean isLoading) {
        if (checkLastHit) {
            // A missing preference yields 0 as the last-hit timestamp.
            long lastHitTimestamp = MySharePreference.getInstance(context).getLongInPref("last_batch_api_hit", 0);
            long currentTimeStamp = DateUtils.getUTCTimeStamp();
            long diffInHours = DateUtils.getHoursDifferenceFromTimestamp(lastHitTimestamp, currentTimeStamp);
            int lastHitDay = 0;
            int currentDay = 0;
            try {
                lastHitDay = Integer.parseInt(DateUtils.getDayOfMonth(lastHitTimestamp));
            } catch (NumberFormatException e) {
                CommonUtils.printStackTrace(e);
            }
            try {
                currentDay = Integer.parseInt(DateUtils.getDayOfMonth(currentTimeStamp));
            } catch (NumberFormatException e) {
                CommonUtils.printStackTrace(e);
            }
            // The day comparison uses only the day of the month: last hit 23:00 on the 5th and now
            // 01:00 on the 6th gives a 2-hour gap but days 5 and 6 differ, so the API is called;
            // the 5th of one month against the 5th of the next has equal days, so the 24-hour test
            // catches it.
            if (lastHitDay != currentDay || diffInHours >= 24) {
                homeRepository.callBatchListApi(context, isLoading);
            }
        } else {
            // Without the check, every call hits the API.
            homeRepository.callBatchListApi(context, isLoading);
        }
    }

    /**
     * this function will delete all tables from the db
     */
    public void deleteAllDatabase() {
        homeRepository.deleteAllDatabase();
    }

    /**
     * this function deletes all stored URLs
     */
    public void deleteAllURLs() {
        homeRepository.deleteAllURLs();
    }

    public void saveWebViewURLData(QuizWebViewWeeklyData webViewWeeklyData) {
        homeRepository.saveWebViewURLData(webViewWeeklyData);
    }

    public QuizWebViewWeeklyData getQuizURL(String batchCode, Context context) {
        // The lookup key pairs the given batch code with the center code saved in shared
        // preferences, so callers pass only the batch.
        String centercode = MySharePreference.getInstance(context).getStringInPref("center_code", "");
        return homeRepository.getQuizURL(batchCode, centercode);
    }

    public int getBatchCount() {
        return homeRepository.getBatchCountFromDB();
    }

    public void callGlobalResourceApi(Context context) {
        homeRepository.callGenericResourceApi(context);
    }
}
