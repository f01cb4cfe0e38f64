/*
 * Implements ScheduleActivitiesDAO on a RoomDatabase. The constructor builds one insertion adapter
 * per entity and one reusable DELETE statement per table, and every write then runs inside its own
 * transaction, committed only if the statement finishes. Reads acquire a pooled RoomSQLiteQuery,
 * bind any arguments, run it through __db.query, map cursor columns by name onto new model
 * objects, and close the cursor and release the query in finally. getAllBatches differs: it wraps
 * that read in ComputableLiveData, which subscribes to the invalidation tracker so any change to
 * BatchDataModel reruns the query.
 */
package com.niit.engageftc.engagement.roomdatabase.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engageftc.engagement.ui.model.GlobalResourceModel;
import com.niit.engageftc.engagement.ui.model.QuizWebViewWeeklyData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class ScheduleActivitiesDAO_Impl implements ScheduleActivitiesDAO {
  // Shared database that every adapter and statement below is built on; it supplies the
  // transactions, the query method and the invalidation tracker.
  private final RoomDatabase __db;

  // Binds a BatchDataModel into its INSERT OR REPLACE statement; the adapters below do the same
  // for their own entities.
  private final EntityInsertionAdapter __insertionAdapterOfBatchDataModel;

  // Writes QuizWebViewWeeklyData rows; unlike the other three adapters it binds no numeric serNo
  // column.
  private final EntityInsertionAdapter __insertionAdapterOfQuizWebViewWeeklyData;

  private final EntityInsertionAdapter __insertionAdapterOfExceptionLogRequestModel;

  private final EntityInsertionAdapter __insertionAdapterOfGlobalResourceModel;

  // Compiled DELETE reused across calls; each acquire is paired with a release in a finally block
  // so the statement returns to its shared slot even if the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBatches;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQuizURLs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExceptions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGlobalResources;

  public ScheduleActivitiesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatchDataModel = new EntityInsertionAdapter<BatchDataModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a serNo of 0 as NULL rather than the literal 0, so a new model need
        // not pick its own key value; a nonzero serNo such as 7 is written as is, and OR REPLACE
        // overwrites any row that conflicts with it.
        return "INSERT OR REPLACE INTO `BatchDataModel`(`serNo`,`batchCode`,`semesterCode`,`semesterVersion`,`semesterDescription`,`StartDate`,`EndDate`,`StartTime`,`EndTime`,`WeekScheduleDays`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchDataModel value) {
        // Bind indexes are 1-based and follow the column list in createQuery, so adding or
        // reordering a column means shifting every index below.
        stmt.bindLong(1, value.getSerNo());
        // Null strings are bound with bindNull because bindString does not accept null; the same
        // check repeats for every text column.
        if (value.getBatchCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatchCode());
        }
        if (value.getSemesterCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSemesterCode());
        }
        if (value.getSemesterVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSemesterVersion());
        }
        if (value.getSemesterDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSemesterDescription());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDate());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEndTime());
        }
        if (value.getWeekScheduleDays() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWeekScheduleDays());
        }
      }
    };
    this.__insertionAdapterOfQuizWebViewWeeklyData = new EntityInsertionAdapter<QuizWebViewWeeklyData>(__db) {
      @Override
      public String createQuery() {
        // No nullif here: all five values are bound as text or NULL, so a row is replaced only
        // when a conflict arises on whatever key the table defines.
        return "INSERT OR REPLACE INTO `QuizWebViewWeeklyData`(`SSOUrl`,`token`,`expiryDate`,`centerCode`,`batchCode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizWebViewWeeklyData value) {
        if (value.getSSOUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSSOUrl());
        }
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        if (value.getCenterCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCenterCode());
        }
        if (value.getBatchCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBatchCode());
        }
      }
    };
    this.__insertionAdapterOfExceptionLogRequestModel = new EntityInsertionAdapter<ExceptionLogRequestModel>(__db) {
      @Override
      public String createQuery() {
        // Same nullif handling as the batch insert: a serNo of 0 goes in as NULL.
        return "INSERT OR REPLACE INTO `ExceptionLogRequestModel`(`serNo`,`source`,`exceptionType`,`exceptionDetails`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExceptionLogRequestModel value) {
        stmt.bindLong(1, value.getSerNo());
        if (value.getSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSource());
        }
        if (value.getExceptionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExceptionType());
        }
        if (value.getExceptionDetails() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExceptionDetails());
        }
      }
    };
    this.__insertionAdapterOfGlobalResourceModel = new EntityInsertionAdapter<GlobalResourceModel>(__db) {
      @Override
      public String createQuery() {
        // A serNo of 0 again goes in as NULL; a resource saved with an existing nonzero serNo
        // replaces that row.
        return "INSERT OR REPLACE INTO `GlobalResourceModel`(`serNo`,`resourceKey`,`value`,`resourceType`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalResourceModel value) {
        stmt.bindLong(1, value.getSerNo());
        if (value.getResourceKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceType());
        }
      }
    };
    // Statements for the four delete methods; each holds a fixed query with no arguments, so
    // nothing needs binding before execution.
    this.__preparedStmtOfDeleteAllBatches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BatchDataModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuizURLs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuizWebViewWeeklyData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExceptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExceptionLogRequestModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGlobalResources = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GlobalResourceModel";
        return _query;
      }
    };
  }

  @Override
  public void saveBatchList(List<BatchDataModel> batchList) {
    // The whole list goes in under one transaction: if the third of five rows fails,
    // setTransactionSuccessful is skipped, endTransaction rolls back, and none of the five stay
    // saved.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatchDataModel.insert(batchList);
      // Must follow the insert and precede endTransaction; an exception from insert jumps to
      // finally without marking success.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveURLOfWebview(QuizWebViewWeeklyData quizWebViewWeeklyData) {
    __db.beginTransaction();
    try {
      // A single row still runs in a transaction, so it commits as one step in the same way as the
      // other writes.
      __insertionAdapterOfQuizWebViewWeeklyData.insert(quizWebViewWeeklyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveExceptionLog(ExceptionLogRequestModel exceptionLogRequestModel) {
    __db.beginTransaction();
    try {
      // Each exception log row is committed on its own, independent of any other write.
      __insertionAdapterOfExceptionLogRequestModel.insert(exceptionLogRequestModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveGlobalResource(List<GlobalResourceModel> globalResourceModels) {
    __db.beginTransaction();
    try {
      // Resources are saved atomically as one list, with the same rollback rule as saveBatchList.
      __insertionAdapterOfGlobalResourceModel.insert(globalResourceModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllBatches() {
    // Acquired before the transaction and released after endTransaction in the same finally block,
    // so it is returned whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBatches.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed: 4 stored batches give 4, an empty
      // table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBatches.release(_stmt);
    }
  }

  @Override
  public void deleteQuizURLs() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuizURLs.acquire();
    __db.beginTransaction();
    try {
      // The row count is discarded because this method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuizURLs.release(_stmt);
    }
  }

  @Override
  public void deleteAllExceptions() {
    // Clears the whole exception log with the same acquire, transaction, release order as
    // deleteAllBatches.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExceptions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExceptions.release(_stmt);
    }
  }

  @Override
  public int deleteAllGlobalResources() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGlobalResources.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of resource rows removed, 0 when none were stored.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGlobalResources.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BatchDataModel>> getAllBatches() {
    final String _sql = "SELECT * FROM BatchDataModel";
    // This pooled query has no arguments and lives as long as the LiveData: every recompute reuses
    // it, and it is released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<BatchDataModel>>() {
      // Created lazily on the first compute, so the observer is registered once per LiveData, on
      // the thread that runs the query.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BatchDataModel> compute() {
        if (_observer == null) {
          // Watches only the BatchDataModel table; onInvalidated calls invalidate, which makes
          // ComputableLiveData run compute again and post a fresh list.
          _observer = new InvalidationTracker.Observer("BatchDataModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly so the tracker does not keep this LiveData alive; the strong
          // reference is the _observer field, which lives as long as the LiveData object.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is opened on each compute and closed in finally before the list is returned,
        // so no cursor outlives one run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws IllegalArgumentException if the result lacks a column.
          final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
          final int _cursorIndexOfBatchCode = _cursor.getColumnIndexOrThrow("batchCode");
          final int _cursorIndexOfSemesterCode = _cursor.getColumnIndexOrThrow("semesterCode");
          final int _cursorIndexOfSemesterVersion = _cursor.getColumnIndexOrThrow("semesterVersion");
          final int _cursorIndexOfSemesterDescription = _cursor.getColumnIndexOrThrow("semesterDescription");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("StartDate");
          final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("EndDate");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("StartTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("EndTime");
          final int _cursorIndexOfWeekScheduleDays = _cursor.getColumnIndexOrThrow("WeekScheduleDays");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<BatchDataModel> _result = new ArrayList<BatchDataModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BatchDataModel _item;
            _item = new BatchDataModel();
            final int _tmpSerNo;
            _tmpSerNo = _cursor.getInt(_cursorIndexOfSerNo);
            _item.setSerNo(_tmpSerNo);
            final String _tmpBatchCode;
            // Text columns are copied with getString, which returns null for a NULL value, so
            // model fields may be null.
            _tmpBatchCode = _cursor.getString(_cursorIndexOfBatchCode);
            _item.setBatchCode(_tmpBatchCode);
            final String _tmpSemesterCode;
            _tmpSemesterCode = _cursor.getString(_cursorIndexOfSemesterCode);
            _item.setSemesterCode(_tmpSemesterCode);
            final String _tmpSemesterVersion;
            _tmpSemesterVersion = _cursor.getString(_cursorIndexOfSemesterVersion);
            _item.setSemesterVersion(_tmpSemesterVersion);
            final String _tmpSemesterDescription;
            _tmpSemesterDescription = _cursor.getString(_cursorIndexOfSemesterDescription);
            _item.setSemesterDescription(_tmpSemesterDescription);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            _item.setStartDate(_tmpStartDate);
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            _item.setEndDate(_tmpEndDate);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final String _tmpWeekScheduleDays;
            _tmpWeekScheduleDays = _cursor.getString(_cursorIndexOfWeekScheduleDays);
            _item.setWeekScheduleDays(_tmpWeekScheduleDays);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the ComputableLiveData is garbage-collected and returns the pooled query; there
      // is no other release point for it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getBatchCount() {
    final String _sql = "SELECT COUNT(*) FROM BatchDataModel";
    // Each count call acquires a pooled query and releases it before returning, unlike
    // getAllBatches, whose query lives with its LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch is a fallback that only an empty cursor
      // would reach.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool; both happen in finally, so an
      // exception from getInt still frees them.
      _statement.release();
    }
  }

  @Override
  public QuizWebViewWeeklyData getQuizURL(String batchCode, String centerCode) {
    final String _sql = "SELECT * FROM QuizWebViewWeeklyData where batchCode = ? AND centerCode = ?";
    // Two argument slots: index 1 binds batchCode and index 2 binds centerCode, matching the order
    // of the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null batchCode binds NULL, and batchCode = NULL is never true in SQL, so the method then
    // returns null.
    if (batchCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batchCode);
    }
    _argIndex = 2;
    if (centerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, centerCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSSOUrl = _cursor.getColumnIndexOrThrow("SSOUrl");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiryDate");
      final int _cursorIndexOfCenterCode = _cursor.getColumnIndexOrThrow("centerCode");
      final int _cursorIndexOfBatchCode = _cursor.getColumnIndexOrThrow("batchCode");
      final QuizWebViewWeeklyData _result;
      // Only the first matching row is mapped; with two rows for the same batch and center the
      // second is ignored, and with none the result is null.
      if(_cursor.moveToFirst()) {
        _result = new QuizWebViewWeeklyData();
        final String _tmpSSOUrl;
        _tmpSSOUrl = _cursor.getString(_cursorIndexOfSSOUrl);
        _result.setSSOUrl(_tmpSSOUrl);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final String _tmpExpiryDate;
        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        _result.setExpiryDate(_tmpExpiryDate);
        final String _tmpCenterCode;
        _tmpCenterCode = _cursor.getString(_cursorIndexOfCenterCode);
        _result.setCenterCode(_tmpCenterCode);
        final String _tmpBatchCode;
        _tmpBatchCode = _cursor.getString(_cursorIndexOfBatchCode);
        _result.setBatchCode(_tmpBatchCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getExccptionLogCount() {
    final String _sql = "SELECT COUNT(*) FROM ExceptionLogRequestModel";
    // Same single-row COUNT pattern as getBatchCount, with 0 as the empty-cursor fallback.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExceptionLogRequestModel> getAllLoggedExceptions() {
    final String _sql = "SELECT * FROM ExceptionLogRequestModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the caller's thread, as do all reads here except getAllBatches.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfExceptionType = _cursor.getColumnIndexOrThrow("exceptionType");
      final int _cursorIndexOfExceptionDetails = _cursor.getColumnIndexOrThrow("exceptionDetails");
      // Reads the whole log at once; an empty table gives an empty list.
      final List<ExceptionLogRequestModel> _result = new ArrayList<ExceptionLogRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExceptionLogRequestModel _item;
        _item = new ExceptionLogRequestModel();
        final int _tmpSerNo;
        _tmpSerNo = _cursor.getInt(_cursorIndexOfSerNo);
        _item.setSerNo(_tmpSerNo);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpExceptionType;
        _tmpExceptionType = _cursor.getString(_cursorIndexOfExceptionType);
        _item.setExceptionType(_tmpExceptionType);
        final String _tmpExceptionDetails;
        _tmpExceptionDetails = _cursor.getString(_cursorIndexOfExceptionDetails);
        _item.setExceptionDetails(_tmpExceptionDetails);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getGlobalResourceCount() {
    final String _sql = "SELECT COUNT(*) FROM GlobalResourceModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same count pattern; the result is read from column 0 of the only row.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getResourceMessage(String resourceKey) {
    final String _sql = "SELECT value FROM GlobalResourceModel WHERE resourceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL and so matches no row.
    if (resourceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Only the value column is selected, so it sits at index 0; getString returns null for a
        // stored NULL, so a null result does not tell a missing key from a key stored with a NULL
        // value.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GlobalResourceModel> getAllResourceMessage() {
    final String _sql = "SELECT * FROM GlobalResourceModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
      final int _cursorIndexOfResourceKey = _cursor.getColumnIndexOrThrow("resourceKey");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfResourceType = _cursor.getColumnIndexOrThrow("resourceType");
      // All resource rows are mapped with the same column-by-name pattern as the other list reads;
      // an empty table gives an empty list.
      final List<GlobalResourceModel> _result = new ArrayList<GlobalResourceModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlobalResourceModel _item;
        _item = new GlobalResourceModel();
        final int _tmpSerNo;
        _tmpSerNo = _cursor.getInt(_cursorIndexOfSerNo);
        _item.setSerNo(_tmpSerNo);
        final String _tmpResourceKey;
        _tmpResourceKey = _cursor.getString(_cursorIndexOfResourceKey);
        _item.setResourceKey(_tmpResourceKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpResourceType;
        _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        _item.setResourceType(_tmpResourceType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
