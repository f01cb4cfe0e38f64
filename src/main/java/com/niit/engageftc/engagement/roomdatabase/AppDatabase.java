package com.niit.engageftc.engagement.roomdatabase;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.niit.engageftc.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engageftc.engagement.ui.model.GlobalResourceModel;
import com.niit.engageftc.engagement.ui.model.QuizWebViewWeeklyData;

/**
 * The app's local database; Room finds its generated AppDatabase_Impl by name. Screens read it on
 * the main thread, so main-thread queries are allowed.
 */
@Database(entities = {BatchDataModel.class, QuizWebViewWeeklyData.class, ExceptionLogRequestModel.class, GlobalResourceModel.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase sInstance;

    public abstract ScheduleActivitiesDAO getScheduleActivitiesDOA();

    /**
     * Returns the one shared database, built on the first call from the application context.
     */
    public static AppDatabase getAppDatabase(Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "faculty_database")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
