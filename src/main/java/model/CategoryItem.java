package model;

/**
 * A question category. Rows from the server have view type 1; the list adds ad rows of type 2.
 */
public class CategoryItem {
    private int id;
    private String title;
    private String imageUrl;
    private int viewType = 1;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Sets the row kind that getViewType reads.
     */
    public CategoryItem setType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
