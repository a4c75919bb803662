/*
 * Binds one poll choice row: a click on its container sets the selected state on the row's
 * PollChoice and its CheckedTextView, then passes that choice to the ChoiceListener given at
 * construction. Both the click handler and setChecked dereference the choice field, so it has to
 * hold a PollChoice before the row is clicked.
 */
package app.home.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;

import app.home.model.PollChoice;

public class ChoiceViewHolder extends RecyclerView.ViewHolder {
    TextView labelView;
    CheckedTextView  checkedText;
    public final RelativeLayout container;
    PollChoice choice;
    ChoiceListener listener;

    public interface ChoiceListener {
        public void onChoiceSelected(PollChoice choice);
    }

    public ChoiceViewHolder( View itemView,ChoiceListener listener) {
        super(itemView);
        this.listener = listener;
        checkedText =itemView.findViewById(R.id.checked_text_view_item_vote_choice);

        labelView = itemView.findViewById(R.id.text_view_item_vote_choice);
        container = itemView.findViewById(R.id.relative_layout_item_question_choice_global);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected choice is unchecked only when getItemViewType() returns 2. Otherwise a click always
                // checks it. The listener is told in both cases.
                if (choice.isSelected() && getItemViewType() == 2) {
                    setChecked(false);
                } else
                    setChecked(true);
                listener.onChoiceSelected(choice);
            }
        });
    }

    /**
     * Keeps model and view in step by giving the PollChoice's selected flag and the
     * CheckedTextView's check state the same value.
     */
    public void setChecked(boolean checked) {
        this.choice.setSelected(checked);
        this.checkedText.setChecked(checked);
    }
}
