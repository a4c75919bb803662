/*
 * Shows poll choices as checkable rows and keeps selection state on the PollChoice objects
 * themselves, so getSelectedChoices reads it back from them. Each holder gets the listener built
 * in the constructor, and in single-choice mode that listener clears the other choices and redraws
 * the list. Row backgrounds cycle through five drawables by position, and the check-mark style
 * follows multipleChoice.
 */
package app.home.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;

import app.home.model.PollChoice;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter implements ChoiceViewHolder.ChoiceListener {

    Activity activity;
    ChoiceViewHolder.ChoiceListener choiceListener;
    private final List<PollChoice> choices;
    private boolean multipleChoice = false;

    public ChoiceAdapter(List<PollChoice> choices, boolean multipleChoice, Activity activity) {
        this.multipleChoice = multipleChoice;
        this.activity = activity;
        // The list is copied, but the PollChoice objects are the caller's own, so selection
        // changes made here are visible to the caller.
        this.choices = new ArrayList<>();
        for (PollChoice choice : choices) {
            this.choices.add(choice);
        }
        choiceListener = this;
        // This replaces the assignment above, so holders receive this listener and not the
        // adapter's own empty onChoiceSelected.
        choiceListener = new ChoiceViewHolder.ChoiceListener() {
            @Override
            public void onChoiceSelected(PollChoice choice) {
                // In multiple-choice mode nothing happens here, and other choices keep their
                // state.
                if (!multipleChoice) {
                    for (PollChoice c : ChoiceAdapter.this.choices) {
                        // Clears every other selected choice. The else-if only sets the tapped
                        // choice again if it is already selected, so its own state comes from
                        // whoever called the listener.
                        if (!c.equals(choice) && c.isSelected()) {
                            c.setSelected(false);
                        } else if (c.equals(choice) && choice.isSelected()) {
                            c.setSelected(true);
                        }
                    }
                    // A full refresh, so every cleared row is redrawn unchecked.
                    ChoiceAdapter.this.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void onChoiceSelected(PollChoice choice) {

    }

    /**
     * Returns a new list in display order, empty when nothing is selected.
     */
    public List<PollChoice> getSelectedChoices() {
        List<PollChoice> selectedChoices = new ArrayList<>();
        for (PollChoice choice : this.choices) {
            if (choice.isSelected()) {
                selectedChoices.add(choice);
            }
        }
        return selectedChoices;
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_question_choice, parent, false);
        ChoiceViewHolder viewHolder = new ChoiceViewHolder(root, choiceListener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this value and inflates the same layout for both types.
        if (this.multipleChoice) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder choiceHolder = (ChoiceViewHolder) holder;
        PollChoice choice = choices.get(position);
        String title = choice.getText();
        choiceHolder.labelView.setText(title);

        // The loop works out position % 5 + 1: position 0 gives 1, 4 gives 5, 5 gives 1 and 7
        // gives 3.
        int num = 1;
        for (int i = 1; i < (position + 1); i++) {
            num++;
            if (num > 5) {
                num = 1;
            }
        }

        switch (num) {
            case 1:
                choiceHolder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_choice_1));
                break;
            case 2:
                choiceHolder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_choice_2));
                break;
            case 3:
                choiceHolder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_choice_3));
                break;
            case 4:
                choiceHolder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_choice_4));
                break;
            case 5:
                choiceHolder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_choice_5));
                break;
            default:
                break;
        }

        // Resolves the platform's multiple or single check-mark drawable from the current theme.
        if (multipleChoice) {
            TypedValue typedValue = new TypedValue();
            choiceHolder.checkedText.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, typedValue, true);
            int checkMarkDrawableResId = typedValue.resourceId;
            choiceHolder.checkedText.setCheckMarkDrawable(checkMarkDrawableResId);
        } else {
            TypedValue typedValue = new TypedValue();
            choiceHolder.checkedText.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
            int checkMarkDrawableResId = typedValue.resourceId;
            choiceHolder.checkedText.setCheckMarkDrawable(checkMarkDrawableResId);
        }
        // The holder keeps the choice so it can pass it back through the listener, and is then
        // checked to match its stored state.
        choiceHolder.choice = choice;
        choiceHolder.setChecked(choice.isSelected());
    }
}
