package com.example.SaveCode.database;

import notes.Note;
import notes.NoteDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.h0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import n1.f_2;
import n1.g_2;
import n1.k_2;
import n1.l_2;

import p1.c_2;

@SuppressWarnings("unchecked")
public final class NoteDaoImpl implements NoteDao {
  private final h0_2 __db;

  private final g_2<Note> __insertionAdapterOfNote;

  private final f_2<Note> __deletionAdapterOfNote;

  private final f_2<Note> __updateAdapterOfNote;

  private final l_2 __preparedStmtOfDeleteAll;

  public NoteDaoImpl(h0_2 __database) {
    this.__db = __database;
    this.__insertionAdapterOfNote = new g_2<Note>(__database) {
      @Override
      public String d() {
        // nullif turns an id of 0 into NULL, so a new note with id 0 gets an AUTOINCREMENT id. A
        // nonzero id is inserted as given, and a duplicate aborts.
        return "INSERT OR ABORT INTO `note_table` (`id`,`title`,`description`,`priority`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(q1.f_2 stmt, Note value) {
        // Bind positions are 1-based and follow the column order in the statement.
        stmt.d0(1, value.getId());
        // title and description may be NULL, so nulls take a separate branch.
        if (value.getTitle() == null) {
          stmt.G(2);
        } else {
          stmt.z(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.G(3);
        } else {
          stmt.z(3, value.getDescription());
        }
        stmt.d0(4, value.getPriority());
      }
    };
    this.__deletionAdapterOfNote = new f_2<Note>(__database) {
      @Override
      public String d() {
        // Only the id is matched. The note's other fields are ignored.
        return "DELETE FROM `note_table` WHERE `id` = ?";
      }

      @Override
      public void g(q1.f_2 stmt, Note value) {
        stmt.d0(1, value.getId());
      }
    };
    this.__updateAdapterOfNote = new f_2<Note>(__database) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `note_table` SET `id` = ?,`title` = ?,`description` = ?,`priority` = ? WHERE `id` = ?";
      }

      @Override
      public void g(q1.f_2 stmt, Note value) {
        stmt.d0(1, value.getId());
        if (value.getTitle() == null) {
          stmt.G(2);
        } else {
          stmt.z(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.G(3);
        } else {
          stmt.z(3, value.getDescription());
        }
        stmt.d0(4, value.getPriority());
        // The id is bound twice, once as the new value and once in WHERE, so the row keeps its
        // key. An id with no row changes nothing.
        stmt.d0(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new l_2(__database) {
      @Override
      public String d() {
        // Removes every row but keeps the table.
        final String _query = "DELETE FROM note_table";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.d();
    final q1.f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      _stmt.C();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public void insert(Note note) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfNote.h(note);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void delete(Note note) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfNote.h(note);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void update(Note note) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfNote.h(note);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public LiveData<List<Note>> getAllNotes() {
    // AUTOINCREMENT ids only grow, so the newest notes come first.
    final String _sql = "SELECT * FROM note_table ORDER BY id DESC";
    final k_2 _statement = k_2.c(_sql, 0);
    return __db.k().e(new String[]{"note_table"}, false, new Callable<List<Note>>() {
      @Override
      public List<Note> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query, not once per row.
          final int _cursorIndexOfId = p1.b_2.e(_cursor, "id");
          final int _cursorIndexOfTitle = p1.b_2.e(_cursor, "title");
          final int _cursorIndexOfDescription = p1.b_2.e(_cursor, "description");
          final int _cursorIndexOfPriority = p1.b_2.e(_cursor, "priority");
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Note _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            // The id is not a constructor argument, so it is set after the note is built.
            _item = new Note(_tmpTitle,_tmpDescription,_tmpPriority);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.j();
      }
    });
  }
}
