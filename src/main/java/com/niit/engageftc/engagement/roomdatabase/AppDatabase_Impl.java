/*
 * Room database implementation for AppDatabase, holding four tables at schema version 3:
 * BatchDataModel, QuizWebViewWeeklyData, ExceptionLogRequestModel and GlobalResourceModel.
 * createOpenHelper wires a RoomOpenHelper delegate that creates or drops the tables, checks after
 * a migration that each table matches its expected columns, and forwards create and open events to
 * registered callbacks. The invalidation tracker watches the same four tables, clearAllTables
 * empties them in one transaction, and getScheduleActivitiesDOA lazily builds one shared
 * ScheduleActivitiesDAO_Impl. A schema change has to be made consistently in the CREATE
 * statements, the validation maps, the drop and delete lists and the tracker's table list.
 */
package com.niit.engageftc.engagement.roomdatabase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.niit.engageftc.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engageftc.engagement.roomdatabase.dao.ScheduleActivitiesDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so that the double-checked lazy creation in getScheduleActivitiesDOA hands other
   * threads a fully built DAO.
   */
  private volatile ScheduleActivitiesDAO _scheduleActivitiesDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 given to the delegate is the schema version that RoomOpenHelper compares with the
    // file's version to decide whether to create, migrate or only open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run without failing when some tables already exist; serNo is an
        // auto-incremented row ID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BatchDataModel` (`serNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batchCode` TEXT, `semesterCode` TEXT, `semesterVersion` TEXT, `semesterDescription` TEXT, `StartDate` TEXT, `EndDate` TEXT, `StartTime` TEXT, `EndTime` TEXT, `WeekScheduleDays` TEXT)");
        // Only this table has a composite primary key, batchCode then centerCode, so two rows may
        // share a batchCode only if their centerCode differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuizWebViewWeeklyData` (`SSOUrl` TEXT, `token` TEXT, `expiryDate` TEXT, `centerCode` TEXT NOT NULL, `batchCode` TEXT NOT NULL, PRIMARY KEY(`batchCode`, `centerCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExceptionLogRequestModel` (`serNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` TEXT, `exceptionType` TEXT, `exceptionDetails` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalResourceModel` (`serNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resourceKey` TEXT, `value` TEXT, `resourceType` TEXT)");
        // room_master_table holds a single row with id 42; RoomOpenHelper compares its
        // identity_hash on open with the first string passed to it below, and INSERT OR REPLACE
        // keeps it to that one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"88dd4fe40703f5c077c4991886d0b88e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; RoomOpenHelper follows this with createAllTables
        // when it rebuilds the schema instead of migrating, which rewrites that row.
        _db.execSQL("DROP TABLE IF EXISTS `BatchDataModel`");
        _db.execSQL("DROP TABLE IF EXISTS `QuizWebViewWeeklyData`");
        _db.execSQL("DROP TABLE IF EXISTS `ExceptionLogRequestModel`");
        _db.execSQL("DROP TABLE IF EXISTS `GlobalResourceModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added when the database was built and is null when none were.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both
        // already see the open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBatchDataModel = new HashMap<String, TableInfo.Column>(10);
        // Each column is TableInfo.Column(name, type, notNull, primaryKeyPosition), where position
        // 0 means the column is not part of the key; serNo is a NOT NULL column in key position 1.
        _columnsBatchDataModel.put("serNo", new TableInfo.Column("serNo", "INTEGER", true, 1));
        _columnsBatchDataModel.put("batchCode", new TableInfo.Column("batchCode", "TEXT", false, 0));
        _columnsBatchDataModel.put("semesterCode", new TableInfo.Column("semesterCode", "TEXT", false, 0));
        _columnsBatchDataModel.put("semesterVersion", new TableInfo.Column("semesterVersion", "TEXT", false, 0));
        _columnsBatchDataModel.put("semesterDescription", new TableInfo.Column("semesterDescription", "TEXT", false, 0));
        _columnsBatchDataModel.put("StartDate", new TableInfo.Column("StartDate", "TEXT", false, 0));
        _columnsBatchDataModel.put("EndDate", new TableInfo.Column("EndDate", "TEXT", false, 0));
        _columnsBatchDataModel.put("StartTime", new TableInfo.Column("StartTime", "TEXT", false, 0));
        _columnsBatchDataModel.put("EndTime", new TableInfo.Column("EndTime", "TEXT", false, 0));
        _columnsBatchDataModel.put("WeekScheduleDays", new TableInfo.Column("WeekScheduleDays", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatchDataModel = new TableInfo("BatchDataModel", _columnsBatchDataModel, _foreignKeysBatchDataModel, _indicesBatchDataModel);
        // TableInfo.read inspects the table as it actually exists in the database file.
        final TableInfo _existingBatchDataModel = TableInfo.read(_db, "BatchDataModel");
        // A column that differs in type, nullability or key position makes this fail, and opening
        // the database throws with both descriptions in the message.
        if (! _infoBatchDataModel.equals(_existingBatchDataModel)) {
          throw new IllegalStateException("Migration didn't properly handle BatchDataModel(com.niit.engageftc.engagement.ui.model.BatchDataModel).\n"
                  + " Expected:\n" + _infoBatchDataModel + "\n"
                  + " Found:\n" + _existingBatchDataModel);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizWebViewWeeklyData = new HashMap<String, TableInfo.Column>(5);
        _columnsQuizWebViewWeeklyData.put("SSOUrl", new TableInfo.Column("SSOUrl", "TEXT", false, 0));
        _columnsQuizWebViewWeeklyData.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsQuizWebViewWeeklyData.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0));
        // Key positions follow the PRIMARY KEY order in the CREATE statement: batchCode is 1 and
        // centerCode is 2, even though centerCode is listed first there.
        _columnsQuizWebViewWeeklyData.put("centerCode", new TableInfo.Column("centerCode", "TEXT", true, 2));
        _columnsQuizWebViewWeeklyData.put("batchCode", new TableInfo.Column("batchCode", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizWebViewWeeklyData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizWebViewWeeklyData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizWebViewWeeklyData = new TableInfo("QuizWebViewWeeklyData", _columnsQuizWebViewWeeklyData, _foreignKeysQuizWebViewWeeklyData, _indicesQuizWebViewWeeklyData);
        final TableInfo _existingQuizWebViewWeeklyData = TableInfo.read(_db, "QuizWebViewWeeklyData");
        if (! _infoQuizWebViewWeeklyData.equals(_existingQuizWebViewWeeklyData)) {
          throw new IllegalStateException("Migration didn't properly handle QuizWebViewWeeklyData(com.niit.engageftc.engagement.ui.model.QuizWebViewWeeklyData).\n"
                  + " Expected:\n" + _infoQuizWebViewWeeklyData + "\n"
                  + " Found:\n" + _existingQuizWebViewWeeklyData);
        }
        final HashMap<String, TableInfo.Column> _columnsExceptionLogRequestModel = new HashMap<String, TableInfo.Column>(4);
        _columnsExceptionLogRequestModel.put("serNo", new TableInfo.Column("serNo", "INTEGER", true, 1));
        _columnsExceptionLogRequestModel.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsExceptionLogRequestModel.put("exceptionType", new TableInfo.Column("exceptionType", "TEXT", false, 0));
        _columnsExceptionLogRequestModel.put("exceptionDetails", new TableInfo.Column("exceptionDetails", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExceptionLogRequestModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExceptionLogRequestModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExceptionLogRequestModel = new TableInfo("ExceptionLogRequestModel", _columnsExceptionLogRequestModel, _foreignKeysExceptionLogRequestModel, _indicesExceptionLogRequestModel);
        final TableInfo _existingExceptionLogRequestModel = TableInfo.read(_db, "ExceptionLogRequestModel");
        if (! _infoExceptionLogRequestModel.equals(_existingExceptionLogRequestModel)) {
          throw new IllegalStateException("Migration didn't properly handle ExceptionLogRequestModel(com.niit.engageftc.engagement.ui.model.ExceptionLogRequestModel).\n"
                  + " Expected:\n" + _infoExceptionLogRequestModel + "\n"
                  + " Found:\n" + _existingExceptionLogRequestModel);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalResourceModel = new HashMap<String, TableInfo.Column>(4);
        _columnsGlobalResourceModel.put("serNo", new TableInfo.Column("serNo", "INTEGER", true, 1));
        _columnsGlobalResourceModel.put("resourceKey", new TableInfo.Column("resourceKey", "TEXT", false, 0));
        _columnsGlobalResourceModel.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsGlobalResourceModel.put("resourceType", new TableInfo.Column("resourceType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalResourceModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalResourceModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalResourceModel = new TableInfo("GlobalResourceModel", _columnsGlobalResourceModel, _foreignKeysGlobalResourceModel, _indicesGlobalResourceModel);
        final TableInfo _existingGlobalResourceModel = TableInfo.read(_db, "GlobalResourceModel");
        if (! _infoGlobalResourceModel.equals(_existingGlobalResourceModel)) {
          throw new IllegalStateException("Migration didn't properly handle GlobalResourceModel(com.niit.engageftc.engagement.ui.model.GlobalResourceModel).\n"
                  + " Expected:\n" + _infoGlobalResourceModel + "\n"
                  + " Found:\n" + _existingGlobalResourceModel);
        }
      }
    }, "88dd4fe40703f5c077c4991886d0b88e", "e5770293dc9d5632dff128231e5dcb4b");
    // configuration.name becomes the database file name, and the callback carrying the delegate is
    // what triggers creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the underlying SQLite open-helper
    // implementation is chosen by whoever built the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these four tables are watched, so changes to room_master_table notify no observer.
    return new InvalidationTracker(this, "BatchDataModel","QuizWebViewWeeklyData","ExceptionLogRequestModel","GlobalResourceModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all; their order does not matter because no
      // table has foreign keys.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BatchDataModel`");
      _db.execSQL("DELETE FROM `QuizWebViewWeeklyData`");
      _db.execSQL("DELETE FROM `ExceptionLogRequestModel`");
      _db.execSQL("DELETE FROM `GlobalResourceModel`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a delete throws, so the lock is not left
      // held.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file; the cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the file is compacted only when no outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ScheduleActivitiesDAO getScheduleActivitiesDOA() {
    // Returns without locking once the DAO exists.
    if (_scheduleActivitiesDAO != null) {
      return _scheduleActivitiesDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both passed the first check still
        // create only one DAO.
        if(_scheduleActivitiesDAO == null) {
          _scheduleActivitiesDAO = new ScheduleActivitiesDAO_Impl(this);
        }
        return _scheduleActivitiesDAO;
      }
    }
  }
}
