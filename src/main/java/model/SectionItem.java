package model;

/**
 * One section of the home list: 0 empty, 1 top grid, 2 slider, 3 polls, 4 pro banner, 5 bottom grid.
 */
public class SectionItem {
    private int viewType;

    public int getViewType() {
        return viewType;
    }
}
