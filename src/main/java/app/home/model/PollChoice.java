package app.home.model;

/**
 * One choice of a poll with its vote count. selected is the user's pick on screen.
 */
public class PollChoice {
    private int id;
    private String text;
    private int votes;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    /**
     * The vote count, as the results list reads it.
     */
    public int getCount() {
        return votes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
