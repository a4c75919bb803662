package com.example.SaveCode.database;

import androidx.room.h0_2;
import androidx.room.i0_2;
import androidx.room.i_2;
import androidx.room.o_2;

import notes.NoteDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import p1.g_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDatabase_Impl extends NoteDatabase {
  private volatile NoteDao _noteDao;

  @Override
  protected q1.c_2 h(i_2 config) {
    final i0_2 _openCallback = new i0_2(config, new i0_2.a_2(1) {
      @Override
      public void f(q1.b_2 _db) {
        p1.c_2.a(_db);
      }

      @Override
      public void e(q1.b_2 _db) {
      }

      @Override
      public void a(q1.b_2 _db) {
        // Keep this statement in step with the expected columns checked in g below. id is
        // AUTOINCREMENT, priority is NOT NULL, and title and description may be NULL.
        _db.y("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `priority` INTEGER NOT NULL)");
        _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string is the same as the first string passed with the open callback below.
        // Keep the two identical.
        _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82e70989fc3218f3ddc804e92352c013')");
      }

      @Override
      public void b(q1.b_2 _db) {
        // Dropping the table discards every stored note.
        _db.y("DROP TABLE IF EXISTS `note_table`");
        if (NoteDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = NoteDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((h0_2.b_2) NoteDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(q1.b_2 _db) {
        if (NoteDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = NoteDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((h0_2.b_2) NoteDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(q1.b_2 _db) {
        NoteDatabase_Impl.this.a = _db;
        NoteDatabase_Impl.this.t(_db);
        if (NoteDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = NoteDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((h0_2.b_2) NoteDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      protected i0_2.b_2 g(q1.b_2 _db) {
        // This column list mirrors the CREATE TABLE statement above. The table has no foreign keys
        // and no indices.
        final HashMap<String, g_2.a_2> _columnsNote_table = new HashMap<String, g_2.a_2>(4);
        _columnsNote_table.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNote_table.put("title", new g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsNote_table.put("description", new g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsNote_table.put("priority", new g_2.a_2("priority", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysNote_table = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesNote_table = new HashSet<g_2.d_2>(0);
        final g_2 _infoNote_table = new g_2("note_table", _columnsNote_table, _foreignKeysNote_table, _indicesNote_table);
        final g_2 _existingNote_table = g_2.a(_db, "note_table");
        // If the existing table differs, a failure is returned that carries both the expected and
        // the found descriptions.
        if (! _infoNote_table.equals(_existingNote_table)) {
          return new i0_2.b_2(false, "note_table(com.example.SaveCode.database.Note).\n"
                  + " Expected:\n" + _infoNote_table + "\n"
                  + " Found:\n" + _existingNote_table);
        }
        return new i0_2.b_2(true, null);
      }
    }, "82e70989fc3218f3ddc804e92352c013", "24cf34a11c871a843373ba6ded7c2daa");
    final q1.c_2.b_2 _sqliteConfig = q1.c_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final q1.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "note_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // This DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NoteDao noteDao() {
    // The first check skips locking once the DAO exists. The volatile field and the second check
    // under the lock ensure only one NoteDaoImpl is ever created per database.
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
