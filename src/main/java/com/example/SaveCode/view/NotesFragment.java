/*
 * Shows the saved notes in a list and handles every note action. onCreateView creates the
 * fragment-scoped NoteViewModel and stores it in a static field that AddOrEditNoteActivity also
 * saves through. It observes the view model's list to feed NoteAdapter and to toggle the empty
 * animation, and it wires the add and delete-all buttons. Row buttons call back into onItemAction,
 * which opens the editor, copies the text or deletes the note. When the fragment is marked visible
 * to the user, it runs a two-step tutorial over the add and delete-all buttons.
 */
package com.example.SaveCode.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.apppost.codein.R;

import model.Note;
import tutorial.TutorialBuilder;
import tutorial.TutorialSequence;
import toast.ToastHelper;

import java.util.List;

public class NotesFragment extends Fragment implements NoteAdapter.OnNoteActionListener {

    private RecyclerView recyclerView;
    private LottieAnimationView emptyView;
    /**
     * Public and static so AddOrEditNoteActivity saves through the same view model; it is
     * reassigned each time onCreateView runs.
     */
    public static NoteViewModel noteViewModel;
    private NoteAdapter noteAdapter;
    private LinearLayoutManager layoutManager;
    View rootView;


    /**
     * Reads rootView, so onCreateView must have run before the hint turns true.
     */
    @Override
    public void setUserVisibleHint(boolean show) {
        super.setUserVisibleHint(show);
        if (show) {
            // Each guide points at one button and passes its own id to setShowOnceId; the sequence
            // shows guide1 first, then guide2.
            TutorialBuilder guide1 = new TutorialBuilder(getActivity())
                    .setTitle("آموزش 1 از 2")
                    .setDescription("برای اضافه کردن کد های مورد نظر خود میتوانید با کلیک بر روی این دکمه به اضافه کردن کد های خود بپردازید و در هنگام نیاز در از این بخش آن کد را کپی و از آن استفاده نمایید")
                    .setBackgroundColor(Color.parseColor("#E2474747"))
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setPadding(10)
                    .setShowOnceId("CODES_GUIDE_1")
                    .setTarget(rootView.findViewById(R.id.addNote));

            TutorialBuilder guide2 = new TutorialBuilder(getActivity())
                    .setTitle("آموزش 2 از 2")
                    .setDescription("برای حذف همه ی کد های ذخیره شده در این بخش میتوانید از این دکمه استفاده نمایید")
                    .setBackgroundColor(Color.parseColor("#E23A3A3A"))
                    .setTextColor(Color.WHITE)
                    .setTextSize(13)
                    .setPadding(10)
                    .setShowOnceId("CODES_GUIDE_2")
                    .setTarget(rootView.findViewById(R.id.deleteNote));

            new TutorialSequence()
                    .add(guide1)
                    .add(guide2)
                    .start();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemAction(Note note, View view, String action, int position) {

        switch (action) {
            case "EDIT":
                // code for editing note here
                Intent editIntent = new Intent(getActivity(), AddOrEditNoteActivity.class);
                // AddOrEditNoteActivity reads this same key, and a note under it puts that screen
                // in edit mode.
                editIntent.putExtra("bundle", note);
                startActivityForResult(editIntent, 2);
                break;
            case "COPY":
                // code for copying note here
                Activity activity = getActivity();

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the description goes to the clipboard, not the title; "label" is the clip's
                // user-visible label.
                ClipData clip = ClipData.newPlainText("label", note.getDescription());
                clipboard.setPrimaryClip(clip);
                ToastHelper.makeInfo(getActivity(), getActivity().getResources().getString(R.string.copied), Toast.LENGTH_SHORT, true).show();
                break;
            // Deletes the note the adapter holds at position, not the note argument itself.
            case "DELETE":
                // code for deleting note here
                noteViewModel.deleteNote(noteAdapter.getNote(position));

                ToastHelper.makeSuccess(getActivity(), "با موفقیت حذف شد", Toast.LENGTH_SHORT, true).show();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_codes, parent, false);

        // ViewModelProvider(this) scopes the model to this fragment, so it survives view
        // recreation but not the fragment itself.
        noteViewModel = new ViewModelProvider(this).get(NoteViewModel.class);

        // Each new list goes to submitList for diffing; the animation shows only for a non-null
        // empty list, and a null list hides it just as a non-empty one does.
        noteViewModel.getNotes(getActivity()).observe(getViewLifecycleOwner(), new Observer<List<Note>>() {
            @Override
            public void onChanged(List<Note> notes) {
                noteAdapter.submitList(notes);

                if (notes != null && notes.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        recyclerView = rootView.findViewById(R.id.recycler_view);

        // Vertical and not reversed, so notes appear top to bottom in list order.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The fragment passes itself as the listener, so row buttons reach onItemAction.
        noteAdapter = new NoteAdapter(getActivity(), this);
        recyclerView.setAdapter(noteAdapter);

        rootView.findViewById(R.id.addNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addIntent = new Intent(getActivity(), AddOrEditNoteActivity.class);
                // The intent has no extra, so the editor opens in add mode.
                startActivityForResult(addIntent, 1);

            }
        });

        rootView.findViewById(R.id.deleteNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                // The dialog cannot be cancelled, so the user must choose: the positive button
                // clears every note through deleteAllNotes, and the negative one only closes the
                // dialog.
                dialog.setCancelable(false)
                        .setTitle("حذف همه کدها!")
                        .setMessage("آیا میخواهید همه کدهای ذخیره شده را حذف کنید؟")
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                noteViewModel.deleteAllNotes();
                                ToastHelper.makeSuccess(getActivity(), "با موفقیت انجام شد", Toast.LENGTH_SHORT, true).show();

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // The observer's callback uses emptyView, so it must be set before the first list arrives.
        emptyView = rootView.findViewById(R.id.no_notes);


        return rootView;
    }

}
