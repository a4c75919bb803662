/*
 * Supplies fixed lookup data: int constants whose value always equals the number at the end of
 * their name, and one int array of large literal IDs per name family, such as GridAttrs for the
 * ATTR_GRID_ constants. Every ATTR_ constant's value is below the length of the array of its own
 * family, so it serves as a position into that array, e.g. ActionBarAttrs[ATTR_ACTION_BAR_3] reads
 * the fourth entry, 2130968938. The class declares no methods and no instance state, and nothing
 * changes after class initialization unless a caller writes into an array. Every array is in
 * strictly ascending order, and a constant's position holds only while its array keeps its present
 * order and length.
 */
package app.resources;

/**
 * Marked final and given only static members, so callers read everything through the class name;
 * an instance would give access to nothing more.
 */
public final class StyleableIds {
    /**
     * Each of these is a static final int set from a literal, which makes it a compile-time
     * constant: javac copies the number into every class that reads it, so changing a value here
     * takes effect elsewhere only after those classes are recompiled. The constants sit
     * interleaved across families rather than grouped, so collecting all indices of one family
     * means searching by its prefix, for example ATTR_LINEAR_LAYOUT_ for LinearLayoutAttrs.
     */
    public static final int ATTR_FONT_FAMILY_2 = 2;
    public static final int ATTR_LINEAR_LAYOUT_36 = 36;
    /**
     * Constants of different families often share a value: ATTR_VIEW_0, ATTR_VIEW_PAGER_0 and
     * ATTR_GRID_0 are all 0. At run time they cannot be told apart, and two equal ones used as
     * case labels in one switch are a compile error, so a switch can only safely mix constants of
     * a single family.
     */
    public static final int ATTR_VIEW_0 = 0;
    public static final int ATTR_VIEW_BACKGROUND_2 = 2;
    public static final int ATTR_VIEW_PAGER_0 = 0;
    public static final int ATTR_EXPANDABLE_4 = 4;
    /**
     * GridAttrs has 65 entries, so valid Grid positions run from 0 to 64; ATTR_GRID_40 selects
     * 2130969037 and ATTR_GRID_64 selects the last entry, 2130969474.
     */
    public static final int ATTR_GRID_40 = 40;
    public static final int ATTR_FONT_FAMILY_3 = 3;
    public static final int ATTR_LINEAR_LAYOUT_37 = 37;
    public static final int ATTR_VIEW_1 = 1;
    public static final int ATTR_VIEW_BACKGROUND_3 = 3;
    public static final int ATTR_VIEW_PAGER_1 = 1;
    public static final int ATTR_EXPANDABLE_5 = 5;
    public static final int ATTR_GRID_41 = 41;
    public static final int ATTR_FONT_FAMILY_4 = 4;
    /**
     * Not every array position has a named constant. LinearLayoutAttrs has 42 entries and the
     * highest index here is ATTR_LINEAR_LAYOUT_41, whose slot holds 2130969551, but no constant is
     * declared for position 38, which holds 2130969415, so that entry is reachable only through a
     * literal index.
     */
    public static final int ATTR_LINEAR_LAYOUT_39 = 39;
    public static final int ATTR_VIEW_2 = 2;
    public static final int ATTR_VIEW_BACKGROUND_4 = 4;
    public static final int ATTR_VIEW_PAGER_2 = 2;
    public static final int ATTR_EXPANDABLE_6 = 6;
    public static final int ATTR_GRID_42 = 42;
    public static final int ATTR_FONT_FAMILY_5 = 5;
    public static final int ATTR_LINEAR_LAYOUT_40 = 40;
    public static final int ATTR_VIEW_3 = 3;
    public static final int ATTR_VIEW_BACKGROUND_6 = 6;
    public static final int ATTR_VIEW_PAGER_3 = 3;
    public static final int ATTR_EXPANDABLE_7 = 7;
    public static final int ATTR_GRID_43 = 43;
    public static final int ATTR_FONT_FAMILY_6 = 6;
    public static final int ATTR_LINEAR_LAYOUT_41 = 41;
    public static final int ATTR_VIEW_4 = 4;
    public static final int ATTR_VIEW_BACKGROUND_7 = 7;
    public static final int ATTR_VIEW_PAGER_4 = 4;
    public static final int ATTR_EXPANDABLE_8 = 8;
    public static final int ATTR_GRID_44 = 44;
    public static final int ATTR_FONT_FAMILY_7 = 7;
    public static final int ATTR_VIEW_5 = 5;
    public static final int ATTR_VIEW_BACKGROUND_8 = 8;
    public static final int ATTR_VIEW_PAGER_5 = 5;
    public static final int ATTR_EXPANDABLE_9 = 9;
    public static final int ATTR_GRID_45 = 45;
    public static final int ATTR_FONT_FAMILY_8 = 8;
    /**
     * The same ID can sit at different positions in different arrays: 2130969428 is
     * PopupWindowAttrs[ATTR_POPUP_WINDOW_6] yet
     * AppCompatTextHelperAttrs[ATTR_APP_COMPAT_TEXT_HELPER_2], so an index taken from one family
     * must not be applied to another family's array.
     */
    public static final int ATTR_POPUP_WINDOW_0 = 0;
    public static final int ATTR_VIEW_6 = 6;
    public static final int ATTR_VIEW_BACKGROUND_9 = 9;
    public static final int ATTR_VIEW_PAGER_6 = 6;
    public static final int ATTR_EXPANDABLE_10 = 10;
    public static final int ATTR_GRID_46 = 46;
    public static final int ATTR_FONT_FAMILY_9 = 9;
    public static final int ATTR_POPUP_WINDOW_1 = 1;
    public static final int ATTR_VIEW_7 = 7;
    public static final int ATTR_VIEW_PAGER_7 = 7;
    public static final int ATTR_EXPANDABLE_12 = 12;
    public static final int ATTR_GRID_47 = 47;
    public static final int ATTR_FONT_FAMILY_10 = 10;
    public static final int ATTR_POPUP_WINDOW_2 = 2;
    public static final int ATTR_VIEW_8 = 8;
    /**
     * PreferenceAttrs begins with the same four IDs that ThemeAttrs holds at positions 1 to 4, so
     * PreferenceAttrs[ATTR_PREFERENCE_0] and ThemeAttrs[ATTR_THEME_1] both give 16843191; this
     * offset of one shows why each index is tied to its own array.
     */
    public static final int ATTR_PREFERENCE_0 = 0;
    public static final int ATTR_VIEW_PAGER_8 = 8;
    public static final int ATTR_EXPANDABLE_14 = 14;
    public static final int ATTR_GRID_48 = 48;
    public static final int ATTR_FONT_FAMILY_11 = 11;
    public static final int ATTR_POPUP_WINDOW_3 = 3;
    public static final int ATTR_VIEW_9 = 9;
    public static final int ATTR_PREFERENCE_1 = 1;
    public static final int ATTR_VIEW_PAGER_9 = 9;
    public static final int ATTR_GRID_49 = 49;
    public static final int ATTR_FONT_FAMILY_12 = 12;
    public static final int ATTR_POPUP_WINDOW_4 = 4;
    public static final int ATTR_VIEW_10 = 10;
    public static final int ATTR_PREFERENCE_2 = 2;
    public static final int ATTR_VIEW_PAGER_10 = 10;
    /**
     * FrameAttrs holds a single entry, so ATTR_FRAME_0 is its only valid position; any index of 1
     * or more throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_FRAME_0 = 0;
    public static final int ATTR_GRID_50 = 50;
    public static final int ATTR_FONT_FAMILY_13 = 13;
    public static final int ATTR_POPUP_WINDOW_5 = 5;
    public static final int ATTR_VIEW_11 = 11;
    public static final int ATTR_PREFERENCE_3 = 3;
    public static final int ATTR_VIEW_PAGER_11 = 11;
    public static final int ATTR_GRID_51 = 51;
    public static final int ATTR_FONT_FAMILY_14 = 14;
    public static final int ATTR_POPUP_WINDOW_6 = 6;
    public static final int ATTR_VIEW_12 = 12;
    public static final int ATTR_PREFERENCE_4 = 4;
    public static final int ATTR_VIEW_PAGER_12 = 12;
    public static final int ATTR_GRID_0 = 0;
    public static final int ATTR_GRID_52 = 52;
    public static final int ATTR_FONT_FAMILY_15 = 15;
    public static final int ATTR_VIEW_15 = 15;
    public static final int ATTR_PREFERENCE_5 = 5;
    public static final int ATTR_VIEW_PAGER_13 = 13;
    public static final int ATTR_GRID_1 = 1;
    public static final int ATTR_GRID_53 = 53;
    public static final int ATTR_FONT_FAMILY_16 = 16;
    public static final int ATTR_SEARCH_VIEW_0 = 0;
    public static final int ATTR_VIEW_16 = 16;
    public static final int ATTR_PREFERENCE_6 = 6;
    public static final int ATTR_VIEW_PAGER_14 = 14;
    public static final int ATTR_GRID_2 = 2;
    public static final int ATTR_GRID_54 = 54;
    public static final int ATTR_SEARCH_VIEW_1 = 1;
    public static final int ATTR_PREFERENCE_7 = 7;
    public static final int ATTR_VIEW_PAGER_15 = 15;
    public static final int ATTR_GRID_3 = 3;
    public static final int ATTR_GRID_57 = 57;
    public static final int ATTR_LINEAR_LAYOUT_0 = 0;
    public static final int ATTR_SEARCH_VIEW_2 = 2;
    /**
     * CheckBoxAttrs holds one ID, 2130968674, which is also ToolbarAttrs[ATTR_TOOLBAR_0]; the two
     * arrays are separate objects even where their contents agree.
     */
    public static final int ATTR_CHECK_BOX_0 = 0;
    public static final int ATTR_PREFERENCE_8 = 8;
    public static final int ATTR_VIEW_PAGER_16 = 16;
    public static final int ATTR_GRID_4 = 4;
    public static final int ATTR_GRID_58 = 58;
    public static final int ATTR_LINEAR_LAYOUT_1 = 1;
    public static final int ATTR_PREFERENCE_9 = 9;
    public static final int ATTR_VIEW_PAGER_17 = 17;
    public static final int ATTR_GRID_5 = 5;
    public static final int ATTR_GRID_59 = 59;
    public static final int ATTR_LINEAR_LAYOUT_2 = 2;
    public static final int ATTR_SPINNER_0 = 0;
    public static final int ATTR_COLOR_STATE_LIST_0 = 0;
    public static final int ATTR_VIEW_PAGER_18 = 18;
    public static final int ATTR_GRID_6 = 6;
    public static final int ATTR_GRID_60 = 60;
    public static final int ATTR_LINEAR_LAYOUT_3 = 3;
    public static final int ATTR_SPINNER_1 = 1;
    public static final int ATTR_COLOR_STATE_LIST_1 = 1;
    /**
     * ImageViewAttrs and ImageFilterAttrs list the same two IDs in the same order, so
     * ATTR_IMAGE_VIEW_1 and ATTR_IMAGE_FILTER_1 both select 2130969621, whichever of the two
     * arrays is read. Each array initializer builds its own array, so an element written into one
     * is not seen through the other.
     */
    public static final int ATTR_IMAGE_VIEW_0 = 0;
    public static final int ATTR_VIEW_PAGER_19 = 19;
    public static final int ATTR_GRID_7 = 7;
    public static final int ATTR_GRID_61 = 61;
    public static final int ATTR_LINEAR_LAYOUT_4 = 4;
    public static final int ATTR_IMAGE_VIEW_1 = 1;
    public static final int ATTR_VIEW_PAGER_20 = 20;
    public static final int ATTR_GRID_8 = 8;
    public static final int ATTR_GRID_62 = 62;
    public static final int ATTR_LINEAR_LAYOUT_5 = 5;
    public static final int ATTR_SWITCH_COMPAT_0 = 0;
    public static final int ATTR_GRADIENT_COLOR_0 = 0;
    public static final int ATTR_GRID_9 = 9;
    public static final int ATTR_GRID_63 = 63;
    public static final int ATTR_LINEAR_LAYOUT_6 = 6;
    public static final int ATTR_SWITCH_COMPAT_1 = 1;
    public static final int ATTR_GRADIENT_COLOR_1 = 1;
    public static final int ATTR_IMAGE_FILTER_0 = 0;
    public static final int ATTR_PROGRESS_0 = 0;
    public static final int ATTR_GRID_10 = 10;
    public static final int ATTR_GRID_64 = 64;
    public static final int ATTR_LINEAR_LAYOUT_7 = 7;
    public static final int ATTR_SWITCH_COMPAT_2 = 2;
    public static final int ATTR_GRADIENT_COLOR_2 = 2;
    public static final int ATTR_IMAGE_FILTER_1 = 1;
    public static final int ATTR_GRID_11 = 11;
    public static final int ATTR_LINEAR_LAYOUT_8 = 8;
    public static final int ATTR_SEEK_BAR_0 = 0;
    public static final int ATTR_GRID_12 = 12;
    public static final int ATTR_SWITCH_0 = 0;
    public static final int ATTR_LINEAR_LAYOUT_9 = 9;
    public static final int ATTR_TEXT_APPEARANCE_0 = 0;
    public static final int ATTR_FONT_FAMILY_FONT_0 = 0;
    public static final int ATTR_MENU_GROUP_0 = 0;
    public static final int ATTR_GRID_13 = 13;
    public static final int ATTR_SWITCH_1 = 1;
    public static final int ATTR_LINEAR_LAYOUT_10 = 10;
    public static final int ATTR_TEXT_APPEARANCE_1 = 1;
    public static final int ATTR_MENU_GROUP_1 = 1;
    public static final int ATTR_SPLIT_0 = 0;
    public static final int ATTR_GRID_14 = 14;
    public static final int ATTR_SWITCH_2 = 2;
    public static final int ATTR_ACTION_BAR_0 = 0;
    public static final int ATTR_LINEAR_LAYOUT_11 = 11;
    public static final int ATTR_TEXT_APPEARANCE_2 = 2;
    public static final int ATTR_THEME_0 = 0;
    public static final int ATTR_GRID_15 = 15;
    public static final int ATTR_ACTION_BAR_1 = 1;
    public static final int ATTR_LINEAR_LAYOUT_12 = 12;
    public static final int ATTR_TEXT_APPEARANCE_3 = 3;
    public static final int ATTR_THEME_1 = 1;
    /**
     * RecyclerViewAttrs and SearchBarAttrs agree at positions 1 and 2 (16844159 and 2130969192)
     * but differ at position 0, where they hold 16843958 and 16842804, so ATTR_RECYCLER_VIEW_0 and
     * ATTR_SEARCH_BAR_0 pick different IDs although both are 0.
     */
    public static final int ATTR_RECYCLER_VIEW_0 = 0;
    public static final int ATTR_CARD_VIEW_0 = 0;
    public static final int ATTR_GRID_16 = 16;
    public static final int ATTR_ACTION_BAR_2 = 2;
    public static final int ATTR_LINEAR_LAYOUT_13 = 13;
    public static final int ATTR_TEXT_APPEARANCE_4 = 4;
    public static final int ATTR_THEME_2 = 2;
    public static final int ATTR_RECYCLER_VIEW_1 = 1;
    public static final int ATTR_CARD_VIEW_1 = 1;
    public static final int ATTR_GRID_17 = 17;
    public static final int ATTR_ACTION_BAR_3 = 3;
    public static final int ATTR_LINEAR_LAYOUT_14 = 14;
    public static final int ATTR_TEXT_APPEARANCE_5 = 5;
    public static final int ATTR_THEME_3 = 3;
    public static final int ATTR_RECYCLER_VIEW_2 = 2;
    public static final int ATTR_CARD_VIEW_2 = 2;
    public static final int ATTR_GRID_18 = 18;
    public static final int ATTR_ACTION_BAR_4 = 4;
    public static final int ATTR_LINEAR_LAYOUT_15 = 15;
    public static final int ATTR_TEXT_APPEARANCE_6 = 6;
    public static final int ATTR_THEME_4 = 4;
    public static final int ATTR_CARD_VIEW_3 = 3;
    public static final int ATTR_GRID_19 = 19;
    public static final int ATTR_ACTION_BAR_5 = 5;
    public static final int ATTR_LINEAR_LAYOUT_16 = 16;
    public static final int ATTR_TEXT_APPEARANCE_7 = 7;
    public static final int ATTR_THEME_5 = 5;
    public static final int ATTR_SEARCH_BAR_0 = 0;
    public static final int ATTR_CARD_VIEW_4 = 4;
    public static final int ATTR_GRID_20 = 20;
    public static final int ATTR_ACTION_BAR_6 = 6;
    public static final int ATTR_LINEAR_LAYOUT_17 = 17;
    public static final int ATTR_TEXT_APPEARANCE_8 = 8;
    public static final int ATTR_THEME_6 = 6;
    public static final int ATTR_SEARCH_BAR_1 = 1;
    public static final int ATTR_CARD_VIEW_5 = 5;
    public static final int ATTR_GRID_21 = 21;
    public static final int ATTR_ACTION_BAR_7 = 7;
    public static final int ATTR_LINEAR_LAYOUT_18 = 18;
    public static final int ATTR_TEXT_APPEARANCE_9 = 9;
    public static final int ATTR_THEME_7 = 7;
    public static final int ATTR_SEARCH_BAR_2 = 2;
    public static final int ATTR_CARD_VIEW_6 = 6;
    public static final int ATTR_GRID_22 = 22;
    public static final int ATTR_LINEAR_LAYOUT_19 = 19;
    public static final int ATTR_TEXT_APPEARANCE_10 = 10;
    public static final int ATTR_THEME_8 = 8;
    public static final int ATTR_CARD_VIEW_7 = 7;
    public static final int ATTR_GRID_23 = 23;
    public static final int ATTR_BUTTON_0 = 0;
    public static final int ATTR_LINEAR_LAYOUT_20 = 20;
    public static final int ATTR_TEXT_APPEARANCE_11 = 11;
    public static final int ATTR_THEME_9 = 9;
    public static final int ATTR_SCROLL_VIEW_0 = 0;
    public static final int ATTR_CARD_VIEW_8 = 8;
    public static final int ATTR_GRID_24 = 24;
    public static final int ATTR_BUTTON_1 = 1;
    public static final int ATTR_LINEAR_LAYOUT_21 = 21;
    public static final int ATTR_TEXT_APPEARANCE_12 = 12;
    public static final int ATTR_THEME_10 = 10;
    public static final int ATTR_SCROLL_VIEW_1 = 1;
    public static final int ATTR_CARD_VIEW_9 = 9;
    public static final int ATTR_GRID_25 = 25;
    public static final int ATTR_LINEAR_LAYOUT_22 = 22;
    public static final int ATTR_TEXT_APPEARANCE_13 = 13;
    public static final int ATTR_THEME_11 = 11;
    public static final int ATTR_SCROLL_VIEW_2 = 2;
    public static final int ATTR_GRID_26 = 26;
    public static final int ATTR_COMPOUND_BUTTON_1 = 1;
    public static final int ATTR_LINEAR_LAYOUT_23 = 23;
    public static final int ATTR_TEXT_APPEARANCE_14 = 14;
    public static final int ATTR_THEME_12 = 12;
    public static final int ATTR_DIALOG_0 = 0;
    public static final int ATTR_GRID_27 = 27;
    public static final int ATTR_COMPOUND_BUTTON_2 = 2;
    public static final int ATTR_LINEAR_LAYOUT_24 = 24;
    public static final int ATTR_TEXT_APPEARANCE_15 = 15;
    public static final int ATTR_THEME_13 = 13;
    public static final int ATTR_TAB_LAYOUT_0 = 0;
    public static final int ATTR_DIALOG_1 = 1;
    public static final int ATTR_GRID_28 = 28;
    public static final int ATTR_COMPOUND_BUTTON_3 = 3;
    public static final int ATTR_LINEAR_LAYOUT_25 = 25;
    public static final int ATTR_TEXT_APPEARANCE_16 = 16;
    public static final int ATTR_THEME_14 = 14;
    public static final int ATTR_TAB_LAYOUT_1 = 1;
    public static final int ATTR_DIALOG_2 = 2;
    public static final int ATTR_GRID_29 = 29;
    public static final int ATTR_COMPOUND_BUTTON_4 = 4;
    public static final int ATTR_LINEAR_LAYOUT_26 = 26;
    public static final int ATTR_TEXT_APPEARANCE_17 = 17;
    public static final int ATTR_THEME_15 = 15;
    public static final int ATTR_TAB_LAYOUT_2 = 2;
    public static final int ATTR_DIALOG_3 = 3;
    public static final int ATTR_GRID_30 = 30;
    public static final int ATTR_COMPOUND_BUTTON_5 = 5;
    public static final int ATTR_LINEAR_LAYOUT_27 = 27;
    public static final int ATTR_TEXT_APPEARANCE_18 = 18;
    public static final int ATTR_THEME_16 = 16;
    public static final int ATTR_TAB_LAYOUT_3 = 3;
    public static final int ATTR_DIALOG_4 = 4;
    public static final int ATTR_GRID_31 = 31;
    public static final int ATTR_COMPOUND_BUTTON_6 = 6;
    public static final int ATTR_LINEAR_LAYOUT_28 = 28;
    public static final int ATTR_TEXT_APPEARANCE_19 = 19;
    public static final int ATTR_THEME_19 = 19;
    public static final int ATTR_TAB_LAYOUT_4 = 4;
    public static final int ATTR_DIALOG_5 = 5;
    public static final int ATTR_GRID_32 = 32;
    public static final int ATTR_COMPOUND_BUTTON_7 = 7;
    public static final int ATTR_LINEAR_LAYOUT_29 = 29;
    public static final int ATTR_THEME_20 = 20;
    public static final int ATTR_TAB_LAYOUT_5 = 5;
    public static final int ATTR_DIALOG_6 = 6;
    public static final int ATTR_GRID_33 = 33;
    public static final int ATTR_COMPOUND_BUTTON_8 = 8;
    public static final int ATTR_LINEAR_LAYOUT_30 = 30;
    public static final int ATTR_VIEW_STUB_0 = 0;
    public static final int ATTR_TAB_LAYOUT_6 = 6;
    public static final int ATTR_DIALOG_7 = 7;
    public static final int ATTR_GRID_34 = 34;
    public static final int ATTR_LINEAR_LAYOUT_31 = 31;
    public static final int ATTR_VIEW_STUB_1 = 1;
    public static final int ATTR_APP_COMPAT_TEXT_HELPER_0 = 0;
    public static final int ATTR_TAB_LAYOUT_7 = 7;
    public static final int ATTR_GRID_35 = 35;
    public static final int ATTR_DRAWER_ARROW_0 = 0;
    public static final int ATTR_LINEAR_LAYOUT_32 = 32;
    public static final int ATTR_APP_COMPAT_TEXT_HELPER_1 = 1;
    public static final int ATTR_TAB_LAYOUT_8 = 8;
    public static final int ATTR_EXPANDABLE_0 = 0;
    public static final int ATTR_GRID_36 = 36;
    public static final int ATTR_LINEAR_LAYOUT_33 = 33;
    public static final int ATTR_TOOLBAR_0 = 0;
    public static final int ATTR_APP_COMPAT_TEXT_HELPER_2 = 2;
    public static final int ATTR_TAB_LAYOUT_9 = 9;
    public static final int ATTR_EXPANDABLE_1 = 1;
    public static final int ATTR_GRID_37 = 37;
    public static final int ATTR_FONT_FAMILY_0 = 0;
    public static final int ATTR_LINEAR_LAYOUT_34 = 34;
    public static final int ATTR_TOOLBAR_1 = 1;
    public static final int ATTR_TAB_LAYOUT_10 = 10;
    public static final int ATTR_EXPANDABLE_2 = 2;
    public static final int ATTR_GRID_38 = 38;
    public static final int ATTR_FONT_FAMILY_1 = 1;
    public static final int ATTR_LINEAR_LAYOUT_35 = 35;
    public static final int ATTR_VIEW_BACKGROUND_1 = 1;
    public static final int ATTR_EXPANDABLE_3 = 3;
    public static final int ATTR_GRID_39 = 39;
    /**
     * Eight entries, addressed by ATTR_ACTION_BAR_0 to ATTR_ACTION_BAR_7. The final modifier fixes
     * only which array the field refers to; its elements can still be assigned, and such a write
     * is seen by every reader of ActionBarAttrs. Inserting or removing an entry shifts every later
     * position, so the matching ATTR_ACTION_BAR_ values have to change with it.
     */
    public static final int[] ActionBarAttrs = {
            16842964,
            16843919,
            16844096,
            2130968938,
            2130968960,
            2130969188,
            2130969189,
            2130969461
    };
    public static final int[] ButtonAttrs = {
            2130969185,
            2130969186
    };
    /**
     * Nine entries, while the ATTR_COMPOUND_BUTTON_ constants run from 1 to 8; position 0, holding
     * 16843065, has no named constant, and ATTR_COMPOUND_BUTTON_8 reaches the last entry,
     * 2130969606.
     */
    public static final int[] CompoundButtonAttrs = {
            16843065,
            2130969032,
            2130969067,
            2130969271,
            2130969417,
            2130969419,
            2130969601,
            2130969604,
            2130969606
    };
    public static final int[] DrawerArrowAttrs = {
            2130969081
    };
    /**
     * Eighteen entries, with ATTR_FONT_FAMILY_0 to ATTR_FONT_FAMILY_16 naming positions 0 to 16;
     * ATTR_FONT_FAMILY_0 gives 16843039, and the final entry at position 17, 2130969415, is
     * reached only by that literal index.
     */
    public static final int[] FontFamilyAttrs = {
            16843039,
            16843840,
            2130968664,
            2130968676,
            2130968677,
            2130968678,
            2130968679,
            2130968680,
            2130968682,
            2130968683,
            2130968684,
            2130969022,
            2130969331,
            2130969333,
            2130969334,
            2130969337,
            2130969412,
            2130969415
    };
    /**
     * Forty-two entries in strictly ascending order, like every array here; keeping a new ID in
     * that order means an insertion shifts the positions after it, so each ATTR_LINEAR_LAYOUT_
     * constant naming a later position would no longer match its entry.
     */
    public static final int[] LinearLayoutAttrs = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968761,
            2130968762,
            2130968765,
            2130968766,
            2130968768,
            2130968769,
            2130968770,
            2130968772,
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130968777,
            2130968778,
            2130968783,
            2130968784,
            2130968785,
            2130968787,
            2130968803,
            2130968804,
            2130968805,
            2130968806,
            2130968807,
            2130968808,
            2130968809,
            2130968951,
            2130969034,
            2130969047,
            2130969052,
            2130969392,
            2130969412,
            2130969415,
            2130969421,
            2130969542,
            2130969551
    };
    public static final int[] PopupWindowAttrs = {
            2130968760,
            2130968779,
            2130968780,
            2130968781,
            2130969409,
            2130969427,
            2130969428
    };
    public static final int[] SearchViewAttrs = {
            2130969068,
            2130969070,
            2130969071
    };
    public static final int[] SpinnerAttrs = {
            2130968799,
            2130968802
    };
    public static final int[] SwitchCompatAttrs = {
            2130968800,
            2130969252,
            2130969410
    };
    /**
     * Twenty entries; ATTR_TEXT_APPEARANCE_0 through ATTR_TEXT_APPEARANCE_19 name every position,
     * from 2130968814 at position 0 to 2130969590 at position 19.
     */
    public static final int[] TextAppearanceAttrs = {
            2130968814,
            2130968815,
            2130968863,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968971,
            2130969018,
            2130969263,
            2130969400,
            2130969402,
            2130969462,
            2130969577,
            2130969579,
            2130969580,
            2130969590
    };
    public static final int[] ViewStubAttrs = {
            2130969123,
            2130969124
    };
    public static final int[] ToolbarAttrs = {
            2130968674,
            2130968675
    };
    /**
     * Seventeen entries, with ATTR_VIEW_ constants for positions 0 to 12, 15 and 16. 2130969412
     * sits at position 13 here but at position 0 of MenuGroupAttrs, where ATTR_MENU_GROUP_0
     * selects it; reading ViewAttrs with that MenuGroup index would give 16842766 instead.
     */
    public static final int[] ViewAttrs = {
            16842766,
            2130968664,
            2130968665,
            2130968689,
            2130968938,
            2130968951,
            2130968977,
            2130968978,
            2130969034,
            2130969044,
            2130969262,
            2130969369,
            2130969392,
            2130969412,
            2130969415,
            2130969421,
            2130969620
    };
    public static final int[] CheckBoxAttrs = {
            2130968674
    };
    public static final int[] ColorStateListAttrs = {
            2130969100,
            2130969193
    };
    public static final int[] GradientColorAttrs = {
            16843017,
            16843264,
            2130969019
    };
    public static final int[] FontFamilyFontAttrs = {
            16843296
    };
    /**
     * Twenty-one entries; ATTR_THEME_ constants name positions 0 to 16, 19 and 20, so
     * ATTR_THEME_20 gives the last entry, 2130969464, while positions 17 and 18 (2130969412 and
     * 2130969415) have no named constant.
     */
    public static final int[] ThemeAttrs = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968664,
            2130968665,
            2130968872,
            2130968938,
            2130969045,
            2130969048,
            2130969050,
            2130969051,
            2130969053,
            2130969054,
            2130969392,
            2130969412,
            2130969415,
            2130969463,
            2130969464
    };
    public static final int[] AppCompatTextHelperAttrs = {
            2130968759,
            2130969409,
            2130969428
    };
    /**
     * Ten entries, with ATTR_VIEW_BACKGROUND_ constants for positions 1 to 4 and 6 to 9;
     * ATTR_VIEW_BACKGROUND_1 gives 2130968899 and ATTR_VIEW_BACKGROUND_9 gives 2130969651.
     */
    public static final int[] ViewBackgroundAttrs = {
            16843277,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130969318,
            2130969378,
            2130969649,
            2130969650,
            2130969651
    };
    public static final int[] PreferenceAttrs = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969078,
            2130969092,
            2130969093,
            2130969101,
            2130969102,
            2130969106
    };
    public static final int[] ImageViewAttrs = {
            2130968737,
            2130969621
    };
    public static final int[] ImageFilterAttrs = {
            2130968737,
            2130969621
    };
    public static final int[] MenuGroupAttrs = {
            2130969412,
            2130969415
    };
    public static final int[] RecyclerViewAttrs = {
            16843958,
            16844159,
            2130969192
    };
    public static final int[] SearchBarAttrs = {
            16842804,
            16844159,
            2130969192
    };
    public static final int[] ScrollViewAttrs = {
            2130969313,
            2130969468,
            2130969578
    };
    public static final int[] TabLayoutAttrs = {
            2130968664,
            2130968938,
            2130969076,
            2130969084,
            2130969085,
            2130969089,
            2130969104,
            2130969105,
            2130969106,
            2130969114,
            2130969267
    };
    /**
     * Twenty-three entries; ATTR_VIEW_PAGER_0 to ATTR_VIEW_PAGER_20 name positions 0 to 20, and
     * ATTR_VIEW_PAGER_20 gives 2130969267, the same ID that TabLayoutAttrs holds at position 10
     * under ATTR_TAB_LAYOUT_10.
     */
    public static final int[] ViewPagerAttrs = {
            16842964,
            16842973,
            16843039,
            2130968938,
            2130969026,
            2130969076,
            2130969080,
            2130969083,
            2130969084,
            2130969085,
            2130969086,
            2130969092,
            2130969093,
            2130969094,
            2130969095,
            2130969096,
            2130969097,
            2130969098,
            2130969103,
            2130969106,
            2130969267,
            2130969412,
            2130969415
    };
    public static final int[] ProgressAttrs = {
            2130969252
    };
    public static final int[] SeekBarAttrs = {
            2130969073
    };
    public static final int[] SplitAttrs = {
            2130968681
    };
    public static final int[] CardViewAttrs = {
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968877
    };
    /**
     * Eight entries, addressed by ATTR_DIALOG_0 to ATTR_DIALOG_7. Its first ID, 16843039, also
     * appears in FontFamilyAttrs at position 0, LinearLayoutAttrs at 4, ViewPagerAttrs at 2 and
     * GridAttrs at 2.
     */
    public static final int[] DialogAttrs = {
            16843039,
            2130968612,
            2130968635,
            2130968661,
            2130968664,
            2130968665,
            2130968938,
            2130969258
    };
    /**
     * Sixteen entries; the ATTR_EXPANDABLE_ constants cover positions 0 to 10, 12 and 14, so
     * ATTR_EXPANDABLE_12 gives 2130969006 and ATTR_EXPANDABLE_14 gives 2130969512.
     */
    public static final int[] ExpandableAttrs = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969006,
            2130969016,
            2130969512,
            2130969546
    };
    public static final int[] FrameAttrs = {
            2130969544
    };
    /**
     * Sixty-five entries, the longest array here; an index is valid from 0 to 64, e.g. ATTR_GRID_0
     * gives 16842766 and ATTR_GRID_5 gives 2130968695, the first of eleven consecutive IDs ending
     * at position 15 with 2130968705.
     */
    public static final int[] GridAttrs = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            2130968695,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968705,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968882,
            2130968883,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130968952,
            2130968953,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968961,
            2130969028,
            2130969029,
            2130969030,
            2130969031,
            2130969037,
            2130969038,
            2130969039,
            2130969040,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969355,
            2130969356,
            2130969357,
            2130969365,
            2130969366,
            2130969367,
            2130969412,
            2130969415,
            2130969447,
            2130969448,
            2130969449,
            2130969450,
            2130969451,
            2130969472,
            2130969473,
            2130969474
    };
    /**
     * Three entries addressed by ATTR_SWITCH_0 to ATTR_SWITCH_2; its first ID, 16842804, is also
     * position 0 of LinearLayoutAttrs and SearchBarAttrs, so ATTR_SWITCH_0, ATTR_LINEAR_LAYOUT_0
     * and ATTR_SEARCH_BAR_0 pick the same ID, each from its own array.
     */
    public static final int[] SwitchAttrs = {
            16842804,
            2130968949,
            2130968950
    };
}
