/*
 * Immutable value holder for one supplication row; all eight fields are public final and are set
 * once, by the constructor.
 */
package app.data.model;

/**
 * One row of supplications: a supplication with its repeat count, tabweeb, category and icon name.
 */
public class SupplicationItem {
    public final int id;
    public final String supplication;
    public final String repeatNumber;
    public final String tabweebName;
    public final String categoryName;
    public final String language;
    public final String iconName;
    public final int rawid;

    /**
     * Arguments come in field order; repeat, tabweeb, category and icon land in repeatNumber,
     * tabweebName, categoryName and iconName, and the repeat count is kept as text, not a number.
     */
    public SupplicationItem(int id, String supplication, String repeat, String tabweeb, String category,
                            String language, String icon, int rawid) {
        this.id = id;
        this.supplication = supplication;
        this.repeatNumber = repeat;
        this.tabweebName = tabweeb;
        this.categoryName = category;
        this.language = language;
        this.iconName = icon;
        this.rawid = rawid;
    }
}
