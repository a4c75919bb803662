/*
 * Gson fills the five lists from the JSON fields of the same names in the home answer; a field
 * absent from the JSON leaves its list null.
 */
package model;

import java.util.List;

/**
 * Everything the home screen shows, in one answer.
 */
public class HomeResponse {
    /**
     * HomeFragment filters these by view type before handing them to its adapter.
     */
    private List<SectionItem> sections;
    private List<MenuEntry> topItems;
    private List<MenuEntry> bottomItems;
    private List<PollQuestion> polls;
    private List<SlideItem> slides;

    public List<SectionItem> getSections() {
        return sections;
    }

    public List<MenuEntry> getTopItems() {
        return topItems;
    }

    public List<MenuEntry> getBottomItems() {
        return bottomItems;
    }

    public List<PollQuestion> getPolls() {
        return polls;
    }

    public List<SlideItem> getSlides() {
        return slides;
    }
}
