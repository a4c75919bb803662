package model;

/**
 * A store product. type is the server's own "special" text; viewType is the row kind (1 product, 2 ad).
 */
public class Product {
    private String title;
    private String image;
    private Integer price;
    private String description;
    private String buttonText;
    private String url;
    private String telegramId;
    private String type;
    private int viewType = 1;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Integer getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getUrl() {
        return url;
    }

    public String getTelegramId() {
        return telegramId;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Sets the row kind that getViewType reads.
     */
    public Product setType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
