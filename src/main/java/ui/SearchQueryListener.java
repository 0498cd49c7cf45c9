package ui;

/**
 * Marks the screen that receives a tapped search result (QuranSearchActivity); QuranSearchAdapter
 * holds it as its listener.
 */
public interface SearchQueryListener {
}
