/*
 * Picks the content URI that HadithListFragment's loader queries: all rows, alerts or notes.
 */
package app.db;

public enum HadithFilter {
    ALL, ALERT, NOTE;

    private HadithFilter() {
    }
}
