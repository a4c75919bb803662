/*
 * Lets the user create a new note or change an existing one, each with a title and a description.
 * setupViews chooses the mode from the Serializable extra "bundle": a note there means edit mode
 * and fills the fields, and no note means a blank Note to fill. saveNote checks both trimmed
 * fields, copies them into note, hands it to the view model held statically by NotesFragment, then
 * closes. Back presses and the close icon both go through checkUnsavedChanges, which either leaves
 * at once or opens a dialog offering to save, discard or keep editing.
 */
package com.example.SaveCode.view;

import model.Note;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.inflate.LocaleHelper;

import com.adivery.sdk.AdiveryBannerAdView;
import com.apppost.codein.R;
import com.google.android.material.textfield.TextInputEditText;

import storage.PrefsStore;
import toast.ToastHelper;

public class AddOrEditNoteActivity extends AppCompatActivity {

    private TextInputEditText titleInput;
    private TextInputEditText descriptionInput;
    private Note note;
    /**
     * Set once by setupViews; it picks updateNote or insertNote in saveNote and picks which check
     * checkUnsavedChanges runs.
     */
    private boolean isEditMode = false;

    /**
     * Decides whether leaving could lose typed text. It calls super.onBackPressed directly because
     * this class overrides onBackPressed to come here, so calling its own version would loop.
     */
    private void checkUnsavedChanges() {
        String title = titleInput.getText().toString().trim();
        String description = descriptionInput.getText().toString().trim();

        if (titleInput.getText() == null || descriptionInput.getText() == null) {
            super.onBackPressed();
        } else {
            // add mode: only ask when both fields are filled in
            if (!isEditMode) {
                if (!title.trim().isEmpty() && !description.isEmpty()) {
                    showUnsavedDialog();
                } else {
                    super.onBackPressed();
                }
            } else {
                // edit mode
                if (title.equals(this.note.getTitle()) && description.equals(this.note.getDescription())) {
                    super.onBackPressed();
                } else {
                    showUnsavedDialog();
                }
            }
        }
    }

    /**
     * Needs setContentView to have run, since every view here is looked up by id.
     */
    private void setupViews() {

        PrefsStore store = new PrefsStore(getApplicationContext());
        AdiveryBannerAdView banner = findViewById(R.id.adivery_banner);
        banner.setPlacementId("YOUR_ADIVERY_PLACEMENT_ID");
        // Either flag is enough to hide the banner; loadAd runs only when neither matches.
        if (store.get("AD_BANNER_TYPE").equals("FALSE") || store.get("SUBSCRIPTION").equals("TRUE")) {
            banner.setVisibility(View.GONE);
        } else {
            banner.loadAd();
        }

        descriptionInput = findViewById(R.id.editDescription);
        titleInput = findViewById(R.id.editTitle);

        // NotesFragment puts the note to edit under this same key; the add button's launch has no
        // extra, so this is null.
        note = (Note) getIntent().getSerializableExtra("bundle");

        if (note != null) {
            // edit mode
            setTitle("ویرایش کد");
            titleInput.setText(note.getTitle());
            descriptionInput.setText(note.getDescription());
            isEditMode = true;
        } else {
            // add mode
            setTitle("اضافه کردن کد");
            // A fresh Note lets saveNote set the fields on note the same way in both modes.
            note = new Note();
            isEditMode = false;
        }

    }

    /**
     * Validation checks the title first, then the description; a failure shows one error toast and
     * returns without finishing, so the user stays on the screen to correct it.
     */
    private void saveNote() {
        if (titleInput.getText() == null || descriptionInput.getText() == null)
            return;
        String title = titleInput.getText().toString().trim();
        String description = descriptionInput.getText().toString().trim();
        if (title.trim().isEmpty()) {
            ToastHelper.makeError(this, "لطفاً عنوانی را وارد نمایید!", Toast.LENGTH_SHORT, true).show();

            return;
        }
        if (description.isEmpty()) {
            ToastHelper.makeError(this, "لطفاً کدی را وارد نمایید!", Toast.LENGTH_SHORT, true).show();
            return;
        }
        note.setTitle(title);
        note.setDescription(description);
        if (isEditMode) {
            // NotesFragment.noteViewModel is assigned in that fragment's onCreateView, which runs
            // before either of its buttons can start this activity.
            NotesFragment.noteViewModel.updateNote(note);
            ToastHelper.makeSuccess(this, "ویرایش با موفقیت انجام شد", Toast.LENGTH_SHORT, true).show();
        } else {
            NotesFragment.noteViewModel.insertNote(note);
            ToastHelper.makeSuccess(this, "با موفقیت ذخیره شد", Toast.LENGTH_SHORT, true).show();
        }

        // Reached only after both checks pass, so failed validation never closes the screen.
        finish();

    }

    /**
     * Cancelable is off, so one of three buttons must be chosen: the positive one closes without
     * saving, the negative one only dismisses and keeps editing, and the neutral one runs
     * saveNote, which closes only when both fields pass its checks.
     */
    private void showUnsavedDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(AddOrEditNoteActivity.this);
        dialog.setCancelable(false)
                .setTitle("ذخیره تغییرات")
                .setMessage("آیا میخواهید تغییرات را ذخیره کنید؟")
                .setPositiveButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveNote();
                    }
                })
                .show();
    }

    /**
     * Runs before onCreate, so resources this activity loads come from the context
     * LocaleHelper.wrap returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        checkUnsavedChanges();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_note);
        // setLayoutDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The home button shows a close icon; onOptionsItemSelected treats a tap on it like
            // back.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
        // Runs after setContentView so the views it looks up exist.
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // note_menu supplies the saveNote item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.note_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            checkUnsavedChanges();

            return true;
        } else if (item.getItemId() == R.id.saveNote) {
            saveNote();

            return true;

        }

        // Items other than home and save fall to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
