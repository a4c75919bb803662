package notes;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Note;

/**
 * The notes table's queries; NoteDaoImpl runs them.
 */
public interface NoteDao {
    void insert(Note note);

    void update(Note note);

    void delete(Note note);

    void deleteAll();

    LiveData<List<Note>> getAllNotes();
}
