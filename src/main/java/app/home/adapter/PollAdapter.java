/*
 * Lists poll questions, each row holding a nested list of selectable choices, a nested list of
 * results and a send button. A row shows results instead of choices when its model marks the
 * question answered or its id is in AnsweredPollsStore. Sending joins the selected choice ids,
 * raises their local vote counts and posts them through ApiService. On a 200 code it records the
 * id in the store and rebinds every row, so the answered question switches to results.
 */
package app.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.apppost.codein.R;

import java.util.ArrayList;
import java.util.List;

import model.PollQuestion;
import model.StatusResponse;
import storage.AnsweredPollsStore;
import toast.ToastHelper;

public class PollAdapter extends RecyclerView.Adapter<PollAdapter.PollViewHolder> {

    private List<PollQuestion> questions;
    private Activity activity;

    public PollAdapter(List<PollQuestion> questions, Activity activity) {
        this.questions = questions;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(PollViewHolder holder, int position) {
        // The stored ids are read again from AnsweredPollsStore on each bind, so an id saved by
        // another row's answer is seen the next time this row binds.
        Boolean isAnswered = false;
        final AnsweredPollsStore store = new AnsweredPollsStore(activity.getApplicationContext());
        List<Integer> ids = store.getAnsweredIds();
        if (ids == null) {
            ids = new ArrayList<>();
        }
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i) == questions.get(position).getId()) {
                isAnswered = true;
            }
            Log.v("V: ", "" + ids);
        }
        // A new ChoiceAdapter is made on each bind and holds the selection, so choices picked but
        // not yet sent are lost when the row is rebound.
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(questions.get(position).getChoices(), questions.get(position).isMultipleChoice(), activity);
        holder.questionNumber.setText("" + (position + 1));
        holder.questionText.setText(questions.get(position).getText());
        holder.choicesList.setHasFixedSize(true);
        holder.choicesList.setAdapter(choiceAdapter);
        // Vertical scrolling is turned off so the nested choices list does not scroll on its own
        // inside the scrolling poll list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.choicesList.setLayoutManager(layoutManager);
        final Boolean finalIsAnswered = isAnswered;
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceAdapter.getSelectedChoices().size() > 0) {
                    // Selected ids are joined with underscores: choices 4 and 7 give "4_7", and a
                    // single choice 4 gives "4".
                    String choicesIds = "";
                    for (int i = 0; i < choiceAdapter.getSelectedChoices().size(); i++) {
                        Log.v("Id", ": " + choiceAdapter.getSelectedChoices().get(i).getId());
                        if (i == 0) {
                            choicesIds = choicesIds + choiceAdapter.getSelectedChoices().get(i).getId();
                        } else {
                            choicesIds = choicesIds + "_" + choiceAdapter.getSelectedChoices().get(i).getId();
                        }
                        // Vote counts in the shared choice objects are raised as soon as send is
                        // tapped, before the server replies. ResultAdapter reads these same
                        // objects.
                        for (int j = 0; j < questions.get(position).getChoices().size(); j++) {
                            if (questions.get(position).getChoices().get(j).getId() == choiceAdapter.getSelectedChoices().get(i).getId()) {
                                questions.get(position).getChoices().get(j).setVotes(questions.get(position).getChoices().get(j).getVotes() + 1);
                            }
                        }
                    }
                    ApiClient.getInstance().create(ApiService.class).submitPollAnswer(questions.get(position).getId(), choicesIds).enqueue(new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                            if (response.isSuccessful()) {
                                // A successful HTTP response can still carry a non-200 code in its
                                // body. In that case the server's message is shown and nothing is
                                // saved.
                                if (response.body().getCode() == 200) {
                                    questions.get(position).setAnswered(true);
                                    List<Integer> ids = store.getAnsweredIds();
                                    // The stored list is copied and the new id appended before
                                    // saving, so previously answered ids are kept.
                                    List<Integer> newArray = new ArrayList<>();
                                    if (ids == null) {
                                        ids = new ArrayList<>();
                                    }
                                    for (int i = 0; i < ids.size(); i++) {
                                        newArray.add(ids.get(i));
                                    }
                                    newArray.add(questions.get(position).getId());
                                    store.saveAnsweredIds(newArray);
                                    // Rebinding every row re-reads the store and the model flag,
                                    // which moves this question to its results view.
                                    notifyDataSetChanged();
                                    ToastHelper.makeSuccess(activity, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                } else {
                                    ToastHelper.makeError(activity, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                }
                            } else {
                                // An unsuccessful HTTP status and a failed request both show the
                                // same no-connection message.
                                ToastHelper.makeError(activity, activity.getResources().getString(R.string.no_connexion), Toast.LENGTH_SHORT, true).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusResponse> call, Throwable t) {
                            ToastHelper.makeError(activity, activity.getResources().getString(R.string.no_connexion), Toast.LENGTH_SHORT, true).show();
                        }
                    });
                } else {
                    ToastHelper.makeError(activity, activity.getResources().getString(R.string.select_choice), Toast.LENGTH_SHORT, true).show();
                }
            }
        });
        // Built on the same choices list as the ChoiceAdapter, so the results show any vote counts
        // raised locally.
        ResultAdapter resultAdapter = new ResultAdapter(questions.get(position).getChoices(), activity);
        holder.valuesList.setHasFixedSize(true);
        holder.valuesList.setAdapter(resultAdapter);
        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.valuesList.setLayoutManager(resultLayoutManager);
        // Either source of the answered state gives the same results view. All three views are set
        // in every branch because holders are recycled.
        if (questions.get(position).isAnswered()) {
            holder.choicesList.setVisibility(View.GONE);
            holder.valuesList.setVisibility(View.VISIBLE);
            holder.sendButton.setVisibility(View.GONE);
        } else if (finalIsAnswered) {
            holder.choicesList.setVisibility(View.GONE);
            holder.valuesList.setVisibility(View.VISIBLE);
            holder.sendButton.setVisibility(View.GONE);
        } else {
            holder.choicesList.setVisibility(View.VISIBLE);
            holder.valuesList.setVisibility(View.GONE);
            holder.sendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_question, null);
        return new PollViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class PollViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView choicesList;
        private final RecyclerView valuesList;
        private final TextView questionNumber;
        private final TextView questionText;
        private final TextView sendButton;

        public PollViewHolder(View itemView) {
            super(itemView);
            CardView container = itemView.findViewById(R.id.card_view_item_question);
            questionNumber = itemView.findViewById(R.id.text_view_item_question_number);
            choicesList = itemView.findViewById(R.id.recycler_view_item_question_choices);
            questionText = itemView.findViewById(R.id.text_view_item_question);
            sendButton = itemView.findViewById(R.id.text_view_item_question_send);
            valuesList = itemView.findViewById(R.id.recycler_view_item_question_values);
        }

    }

}
