package model;

/**
 * A question of a category. Rows from the server have view type 1; the list adds ad rows of type 2.
 */
public class QuestionItem {
    private int id;
    private String title;
    private String image;
    private String description;
    private int viewType = 1;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public int getViewType() {
        return viewType;
    }

    public QuestionItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
