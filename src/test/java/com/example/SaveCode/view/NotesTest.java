/*
 * Drives the notes screen end to end under Robolectric. Each test starts from an empty note table
 * and a MainActivity backed by the test server's pages, then adds notes through the real editor
 * activity. The helpers share the activity, its list and the page holding it. Because a rebuilt
 * activity replaces all three fields, the lambdas passed to waitFor read them fresh. Saves finish
 * on other threads, so each check first waits until the list count changes.
 */
package com.example.SaveCode.view;

import static com.example.post.AppTestSupport.row;
import static com.example.post.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;
import com.example.SaveCode.database.NoteDatabase;
import com.example.post.AppTestSupport;
import com.example.post.UI.Activities.MainActivity;
import com.google.android.material.textfield.TextInputEditText;

import model.Note;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private AppTestSupport app;
    private MainActivity main;
    private RecyclerView list;
    private View page;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.withPages();
        AppTestSupport.seededPrefs();
        // The delete runs on its own thread and join waits for it, so every test starts with no
        // notes before the activity loads its list.
        Thread clear = new Thread(() -> NoteDatabase.getInstance(RuntimeEnvironment.getApplication()).noteDao().deleteAll());
        clear.start();
        clear.join();
        // Must run after the table is cleared, or the first load could still show notes from an
        // earlier test.
        showNotes();
    }

    @After
    public void tearDown() throws Exception {
        app.server.shutdown();
    }

    private void showNotes() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recycler_view);
        // The buttons for adding and deleting all notes and the empty-state view are looked up on
        // the list's parent, not on the activity.
        page = (View) list.getParent();
    }

    /** Opens the editor with the intent as another process gets it: its extras parceled and read back. */
    private AddOrEditNoteActivity editor(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads the intent from its first byte.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(AddOrEditNoteActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    private void add(String title, String code) {
        page.findViewById(R.id.addNote).performClick();
        // Takes the intent the add button started and opens the editor with it, so the editor runs
        // with the same extras the app would send.
        AddOrEditNoteActivity editor = editor(shadowOf(main).getNextStartedActivity());
        ((TextInputEditText) editor.findViewById(R.id.editTitle)).setText(title);
        ((TextInputEditText) editor.findViewById(R.id.editDescription)).setText(code);
        // Calls the save item handler directly instead of going through a real menu.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.saveNote));
    }

    private String titleAt(int position) {
        // row scrolls the list and lays it out first, so a position off screen still has a view.
        return ((TextView) row(list, position).findViewById(R.id.itemTitle)).getText().toString();
    }

    @Test
    public void notesAreAddedNewestFirstAndSurviveARestart() {
        waitFor(() -> page.findViewById(R.id.no_notes).getVisibility() == View.VISIBLE);
        // A note with an empty title is refused with a toast and never stored, so the count below
        // reaches 2, not 3.
        add("", "123");
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("عنوانی را وارد"));
        add("first", "111");
        // The surrounding spaces on the code are checked further down, where row 0 shows only
        // "222".
        add("second", " 222 ");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The newest note comes first, so the second one added sits at position 0.
        assertEquals("second", titleAt(0));
        assertEquals("222", ((TextView) row(list, 0).findViewById(R.id.itemDescription)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.no_notes).getVisibility());

        // Builds a new MainActivity that loads from the database, which shows the notes were
        // stored and not only held by the old adapter.
        showNotes();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("first", titleAt(1));
    }

    @Test
    public void aRecreatedPageShowsTheNotesAlreadyLoaded() {
        add("one", "111");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        NotesFragment notes = (NotesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof NotesFragment).findFirst().get();
        // Detaching and reattaching keeps the same fragment but destroys and rebuilds its view.
        // The new RecyclerView must get an adapter that already holds the note.
        main.getSupportFragmentManager().beginTransaction().detach(notes).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(notes).commitNow();
        RecyclerView shown = notes.getView().findViewById(R.id.recycler_view);
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
    }

    @Test
    public void rowsEditCopyAndDeleteTheirNote() {
        add("one", "111");
        add("two", "222");
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Row 1 holds the older note "one", and copy puts its code text "111" on the clipboard.
        row(list, 1).findViewById(R.id.buttonCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, 1).findViewById(R.id.buttonEdit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        // The edit button passes the whole Note as a serializable extra under "bundle".
        assertEquals("one", ((Note) edit.getSerializableExtra("bundle")).getTitle());
        AddOrEditNoteActivity editor = editor(edit);
        ((TextInputEditText) editor.findViewById(R.id.editTitle)).setText("uno");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.saveNote));
        // The edited note keeps its place at position 1, only its title changes.
        waitFor(() -> titleAt(1).equals("uno"));

        // Deletes row 0, the note "two", so only the edited note remains.
        row(list, 0).findViewById(R.id.buttonDelete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("uno", titleAt(0));
    }

    @Test
    public void deleteAllAsksFirst() {
        add("one", "111");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        page.findViewById(R.id.deleteNote).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog and nothing is deleted.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        page.findViewById(R.id.deleteNote).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button clears every note, and the empty-state view comes back.
        waitFor(() -> list.getAdapter().getItemCount() == 0 && page.findViewById(R.id.no_notes).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingWithUnsavedChangesAsksNoCancelOrYes() {
        // Starts the editor with no intent extras, that is, as a new note.
        ActivityController<AddOrEditNoteActivity> leaving = Robolectric.buildActivity(AddOrEditNoteActivity.class).setup();
        AddOrEditNoteActivity editor = leaving.get();
        ((TextInputEditText) editor.findViewById(R.id.editTitle)).setText("kept");
        ((TextInputEditText) editor.findViewById(R.id.editDescription)).setText("333");
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the editor open with its text.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(!editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("kept", titleAt(0));

        AddOrEditNoteActivity discarded = editor(new Intent());
        ((TextInputEditText) discarded.findViewById(R.id.editTitle)).setText("gone");
        ((TextInputEditText) discarded.findViewById(R.id.editDescription)).setText("444");
        discarded.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(discarded.isFinishing());
    }
}
