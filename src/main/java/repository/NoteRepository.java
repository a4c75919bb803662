/*
 * Gives screens the notes table through NoteDao. Reads come back as the LiveData fetched once in
 * the constructor. Writes are queued on a single shared background thread.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.example.SaveCode.database.NoteDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.Note;
import notes.NoteDao;

/**
 * The notes as the screens see them. Writes run off the main thread, one at a time in call order.
 */
public class NoteRepository {
    /**
     * Static, so every repository instance feeds the same one thread, and a delete queued after an
     * insert always runs after it, even across instances.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private final NoteDao noteDao;
    private final LiveData<List<Note>> allNotes;

    public NoteRepository(Context context) {
        noteDao = NoteDatabase.getInstance(context).noteDao();
        allNotes = noteDao.getAllNotes();
    }

    public LiveData<List<Note>> getAllNotes() {
        return allNotes;
    }

    public void insert(Note note) {
        WRITER.execute(() -> noteDao.insert(note));
    }

    public void update(Note note) {
        WRITER.execute(() -> noteDao.update(note));
    }

    public void delete(Note note) {
        WRITER.execute(() -> noteDao.delete(note));
    }

    public void deleteAll() {
        WRITER.execute(noteDao::deleteAll);
    }
}
