/*
 * Holds one numbered entry, built either as a named item or as a titled item with subtitle, url
 * and enabled flag. Each constructor leaves the other constructor's fields null or false.
 */
package model;

public final class QuranVerseInfo {
    public final int number;
    public String name;
    public String title;
    public String subtitle;
    public String url;
    public boolean enabled;

    public QuranVerseInfo(int number, boolean enabled, String title, String subtitle, String url) {
        this.number = number;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.enabled = enabled;
    }

    public QuranVerseInfo(int number, String name) {
        this.number = number;
        this.name = name;
    }
}
