package model;

/**
 * One item of the home screen's top or bottom grid. A "service" item opens the tracking screen with a code; any other type opens its url.
 */
public class MenuEntry {
    private String id;
    private String title;
    private String topTitle;
    private String image;
    private String url;
    private String description;
    private String openText;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getOpenText() {
        return openText;
    }

    public String getType() {
        return type;
    }
}
