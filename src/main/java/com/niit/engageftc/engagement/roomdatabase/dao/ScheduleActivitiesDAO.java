/*
 * Declares the Room data-access contract for four tables: batch schedules, per-batch quiz web-view
 * URLs, logged exceptions and global resource messages. Each table gets an insert that replaces a
 * conflicting row, whole-table reads or counts, and a delete with no condition. Only getAllBatches
 * is observable; every other method runs and returns on the calling thread.
 */
package com.niit.engageftc.engagement.roomdatabase.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engageftc.engagement.ui.model.GlobalResourceModel;
import com.niit.engageftc.engagement.ui.model.QuizWebViewWeeklyData;

import java.util.List;

@Dao
public interface ScheduleActivitiesDAO {


  //---------------------------
  // BATCH
  //---------------------------

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void saveBatchList(List<BatchDataModel> batchList);

  /**
   * Emits a new list whenever the BatchDataModel table changes, so observers see saves and deletes
   * without querying again.
   */
  @Query("SELECT * FROM BatchDataModel")
  LiveData<List<BatchDataModel>> getAllBatches();

  @Query("SELECT COUNT(*) FROM BatchDataModel")
  int getBatchCount();

  /**
   * Removes every row and returns how many were deleted, 0 on an empty table.
   */
  @Query("DELETE FROM BatchDataModel")
  int deleteAllBatches();

  //---------------------------
  // QUIZ URL - WEBVIEW
  //---------------------------

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void saveURLOfWebview(QuizWebViewWeeklyData quizWebViewWeeklyData);

  /**
   * Returns null when no row matches, and only the first row when several do; a null argument
   * never matches under SQL equality.
   */
  @Query("SELECT * FROM QuizWebViewWeeklyData where batchCode = :batchCode AND centerCode = :centerCode")
  QuizWebViewWeeklyData getQuizURL(String batchCode, String centerCode);

  @Query("DELETE FROM QuizWebViewWeeklyData")
  void deleteQuizURLs();

  //---------------------------
  // EXCEPTION
  //---------------------------

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void saveExceptionLog(ExceptionLogRequestModel exceptionLogRequestModel);

  @Query("SELECT * FROM ExceptionLogRequestModel")
  List<ExceptionLogRequestModel> getAllLoggedExceptions();

  @Query("SELECT COUNT(*) FROM ExceptionLogRequestModel")
  int getExccptionLogCount();

  @Query("DELETE FROM ExceptionLogRequestModel")
  void deleteAllExceptions();

  //---------------------------
  // GLOBAL RESOURCE MESSAGES
  //---------------------------

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void saveGlobalResource(List<GlobalResourceModel> globalResourceModels);

  @Query("SELECT COUNT(*) FROM GlobalResourceModel")
  int getGlobalResourceCount();

  @Query("SELECT * FROM GlobalResourceModel")
  List<GlobalResourceModel> getAllResourceMessage();

  /**
   * Returns null both when the key is absent and when its stored value is NULL.
   */
  @Query("SELECT value FROM GlobalResourceModel WHERE resourceKey = :resourceKey")
  String getResourceMessage(String resourceKey);

  @Query("DELETE FROM GlobalResourceModel")
  int deleteAllGlobalResources();


}
