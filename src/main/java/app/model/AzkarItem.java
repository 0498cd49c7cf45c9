package app.model;

/**
 * One zikr row: the bundled azkar of a category, or one of the user's own azkar (My Azkar).
 */
public final class AzkarItem {
    public final int id;
    public final int count;
    public final String title;

    public AzkarItem(int id, int count, String title) {
        this.id = id;
        this.count = count;
        this.title = title;
    }
}
