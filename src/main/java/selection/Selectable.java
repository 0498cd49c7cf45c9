package selection;

/**
 * Marks a list row whose activated state follows the multi-select (SelectionTracker.refreshRow).
 */
public interface Selectable {
}
