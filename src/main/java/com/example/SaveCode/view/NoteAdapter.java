/*
 * Shows notes in a RecyclerView list, each row with a title, a description and edit, copy and
 * delete buttons. ListAdapter diffs each list passed to submitList using DIFF_CALLBACK, so only
 * changed rows rebind. Each bind gives the row the next of four preloaded backgrounds in turn.
 * Button taps go to the OnNoteActionListener with an action string, the row view and the row's
 * current adapter position.
 */
package com.example.SaveCode.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;

import model.Note;
import androidx.core.content.res.ResourcesCompat;

public class NoteAdapter extends ListAdapter<Note, NoteAdapter.NoteViewHolder> {
    /**
     * May be null, and clicks are then ignored.
     */
    private OnNoteActionListener listener;
    private Drawable[] itemBackgrounds;
    /**
     * Starts at -1 so the first call to nextBackground returns index 0.
     */
    private int backgroundIndex = -1;

    // cycles through the item backgrounds on every bind
    private Drawable nextBackground() {
        // Example: calls one to four return indexes 0, 1, 2 and 3; the fifth reaches 4, which is
        // not below the length 4, and resets to 0. A row's color follows how many binds came
        // before it, not its position, so a row can change color when rebound.
        backgroundIndex++;
        if (backgroundIndex < itemBackgrounds.length)
            return itemBackgrounds[backgroundIndex];
        backgroundIndex = 0;
        return itemBackgrounds[backgroundIndex];
    }

    /**
     * NotesFragment implements this and switches on the action strings EDIT, COPY and DELETE sent
     * by the row buttons.
     */
    public interface OnNoteActionListener {
        void onItemAction(Note note, View view, String action, int position);
    }

    /**
     * Runs in the constructor, so the array holds its four entries before the first bind.
     */
    private void loadBackgrounds(Context context) {
        itemBackgrounds = new Drawable[]{
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.dashboard_item1_background, null),
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.dashboard_item2_background, null),
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.dashboard_item3_background, null),
                ResourcesCompat.getDrawable(context.getResources(), R.drawable.dashboard_item4_background, null)
        };
    }

    NoteAdapter(Context context, OnNoteActionListener listener) {
        // DIFF_CALLBACK is static because it is passed to super before any instance field is set.
        super(DIFF_CALLBACK);
        this.listener = listener;
        loadBackgrounds(context);
    }



    /**
     * areItemsTheSame matches rows by id, then areContentsTheSame decides on a rebind by title and
     * description alone, so a change to any other Note field does not redraw the row.
     */
    private static final DiffUtil.ItemCallback<Note>
            DIFF_CALLBACK = new DiffUtil.ItemCallback<Note>() {
        @Override
        public boolean areContentsTheSame(Note oldItem, Note newItem) {
            return oldItem.getDescription().equals(newItem.getDescription()) &&
                    oldItem.getTitle().equals((newItem.getTitle()));
        }

        @Override
        public boolean areItemsTheSame(Note oldItem, Note newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };

    /**
     * Lets NotesFragment look up the note at a position in the current list.
     */
    Note getNote(int position) {
        return getItem(position);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Note note = getItem(position);

        holder.titleView.setText(note.getTitle());
        holder.descriptionView.setText(note.getDescription());
        holder.parentLayout.setBackground(nextBackground());

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View noteView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_code_single_row, parent, false);

        // Return a new holder instance
        return new NoteViewHolder(noteView);

    }

    class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descriptionView;
        AppCompatButton editButton;
        AppCompatButton copyButton;
        AppCompatButton deleteButton;
        ConstraintLayout parentLayout;


        /**
         * Listeners are set once per holder, so each click reads getAdapterPosition at tap time;
         * -1 means the row no longer has an adapter position, as when it is being removed, and the
         * tap is dropped.
         */
        NoteViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.itemTitle);
            descriptionView = itemView.findViewById(R.id.itemDescription);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            editButton = itemView.findViewById(R.id.buttonEdit);
            copyButton = itemView.findViewById(R.id.buttonCopy);
            deleteButton = itemView.findViewById(R.id.buttonDelete);

            // itemView, not the button, is passed to the listener, so the handler gets the whole
            // row.
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null && getAdapterPosition() != -1){
                        listener.onItemAction(getItem(getAdapterPosition()),itemView,"EDIT",getAdapterPosition());
                    }
                }
            });

            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null && getAdapterPosition() != -1){
                        listener.onItemAction(getItem(getAdapterPosition()),itemView,"COPY",getAdapterPosition());
                    }                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null && getAdapterPosition() != -1){
                        listener.onItemAction(getItem(getAdapterPosition()),itemView,"DELETE",getAdapterPosition());
                    }                }
            });

        }
    }
}
