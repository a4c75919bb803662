package model;

import app.home.model.PollChoice;

import java.util.List;

/**
 * A poll of the home screen. answered is set in this session once a vote is accepted.
 */
public class PollQuestion {
    private int id;
    private String text;
    private boolean multipleChoice;
    private List<PollChoice> choices;
    private boolean answered;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isMultipleChoice() {
        return multipleChoice;
    }

    public List<PollChoice> getChoices() {
        return choices;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
