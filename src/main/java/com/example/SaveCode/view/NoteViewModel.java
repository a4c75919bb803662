/*
 * Exposes the note list as LiveData and forwards inserts, updates and deletes to a NoteRepository.
 * The repository is created lazily by getNotes, so getNotes must be called before any write
 * method, since repository is assigned only there.
 */
package com.example.SaveCode.view;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import model.Note;
import repository.NoteRepository;

import java.util.List;

public class NoteViewModel extends ViewModel {

    private NoteRepository repository;

    private LiveData<List<Note>> notes;

    private void initRepository(Context context) {
        // The guard keeps a second call from replacing the repository and the LiveData that
        // observers already hold.
        if (notes == null) {
            repository = new NoteRepository(context);
            notes = repository.getAllNotes();
        }
    }

    void insertNote(Note note) {
        repository.insert(note);
    }

    void updateNote(Note note) {
        repository.update(note);
    }

    void deleteAllNotes() {
        repository.deleteAll();
    }

    void deleteNote(Note note) {
        repository.delete(note);
    }

    LiveData<List<Note>> getNotes(Context context) {
        if (notes == null) {
            initRepository(context);
        }
        return this.notes;
    }
}
