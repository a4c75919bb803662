/*
 * Supplies Room with the concrete NoteDatabase: an open helper that creates, validates and
 * migrates the version-1 note_table schema, plus an invalidation tracker for note_table and one
 * lazily built NoteDaoImpl. The helper's delegate passes create, open and destructive-migration
 * events to the callbacks registered on the builder, which is how NoteDatabase's onCreate callback
 * runs. onOpen stores the opened database and starts the invalidation tracker that the LiveData
 * from getAllNotes depends on.
 */
package com.example.SaveCode.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import notes.NoteDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDatabase_Impl extends NoteDatabase {
  private volatile NoteDao _noteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version. The first string passed at the end is the
    // identity also written into room_master_table, and RoomOpenHelper compares the two when an
    // existing file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keep this statement in step with the expected columns checked in onValidateSchema below. id is
        // AUTOINCREMENT, priority is NOT NULL, and title and description may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `priority` INTEGER NOT NULL)");
        // room_master_table holds the schema identity that later opens check against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82e70989fc3218f3ddc804e92352c013')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by destructive migration: only note_table is dropped, and each registered callback
        // is then told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `note_table`");
        if (NoteDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NoteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, when the file is first created; this loop is what invokes NoteDatabase's
        // callback.
        if (NoteDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NoteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker started before the callbacks run, so a callback's
        // onOpen can already use the database.
        NoteDatabase_Impl.this.mDatabase = _db;
        NoteDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (NoteDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NoteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNote_table = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, not-null flag, primary key position, default value and
        // created-from. Only id has a primary key position, and only id and priority are not null.
        _columnsNote_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNote_table.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNote_table.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsNote_table.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote_table = new TableInfo("note_table", _columnsNote_table, _foreignKeysNote_table, _indicesNote_table);
        final TableInfo _existingNote_table = TableInfo.read(_db, "note_table");
        // Any difference in columns, foreign keys or indices fails validation, with a message
        // listing the expected and found tables; Room then refuses to open the database.
        if (! _infoNote_table.equals(_existingNote_table)) {
          return new RoomOpenHelper.ValidationResult(false, "note_table(com.example.SaveCode.database.Note).\n"
                  + " Expected:\n" + _infoNote_table + "\n"
                  + " Found:\n" + _existingNote_table);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "82e70989fc3218f3ddc804e92352c013", "24cf34a11c871a843373ba6ded7c2daa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. Only rows are deleted; the table and the stored schema identity
    // stay.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `note_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only note_table is watched; no shadow tables or views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NoteDao noteDao() {
    // Double-checked locking on the volatile field yields one NoteDaoImpl per database instance.
    // The unlocked read serves every call after the first.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
        return _noteDao;
      }
    }
  }
}
