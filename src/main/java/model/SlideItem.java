package model;

/**
 * One slide of the home slider. Its title arrives Base64-encoded.
 */
public class SlideItem {
    private String encodedTitle;
    private String imageUrl;
    private String link;

    public String getEncodedTitle() {
        return encodedTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
