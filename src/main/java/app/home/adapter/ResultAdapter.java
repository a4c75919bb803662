/*
 * Shows one row per poll choice with its vote count, its share of all votes as a whole-number
 * percent, and a progress bar at that percent. Bar colours cycle through five drawables by
 * position in the same way as the choice list.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apppost.codein.R;

import app.home.model.PollChoice;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
    private List<PollChoice> results;
    private Activity activity;

    public ResultAdapter(List<PollChoice> results, Activity activity) {
        this.results = results;
        this.activity = activity;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params set on the root of the row layout are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_value, null);
        return new ResultViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        String title = results.get(position).getText();
        // The total is summed again over the whole list each time a row is bound.
        int summationValues = 0;
        for (int i = 0; i < this.results.size(); ++i) {
            summationValues = summationValues + results.get(i).getCount();
        }
        holder.titleText.setText(title + " (" + results.get(position).getCount() + ")");
        int percent = 0;
        if (summationValues != 0) {
            // Multiplying before dividing keeps small shares from rounding to 0, but the integer
            // division still truncates. Counts of 1, 1 and 1 give 33% each, summing to 99. When
            // the total is 0, every row shows 0%.
            percent = results.get(position).getCount() * 100 / summationValues;
        }
        holder.percentText.setText(percent + "%");
        holder.progressBar.setProgress(percent);

        // Same cycle as the choice rows: position % 5 + 1.
        int num = 1;
        for (int i = 1; i < (position + 1); i++) {
            num++;
            if (num > 5) {
                num = 1;
            }
        }

        switch (num) {
            case 1:
                holder.progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.bg_progress_1));
                break;
            case 2:
                holder.progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.bg_progress_2));
                break;
            case 3:
                holder.progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.bg_progress_3));
                break;
            case 4:
                holder.progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.bg_progress_4));
                break;
            case 5:
                holder.progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.bg_progress_5));
                break;
            default:
                break;
        }
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;
        public final TextView titleText;
        public final TextView percentText;

        public ResultViewHolder(View view) {
            super(view);
            RelativeLayout container = view.findViewById(R.id.relative_layout_item_question_choice_value);
            progressBar = view.findViewById(R.id.progress_bar_item_question_choice_value);
            titleText = view.findViewById(R.id.text_view_item_question_value_choice_title);
            percentText = view.findViewById(R.id.text_view_item_question_value_progress);
        }
    }
}
