package selection;

/**
 * Marks a list row whose activated state follows the multi-select (SelectionTracker.h).
 */
public interface Selectable {
}
