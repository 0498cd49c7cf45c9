package selection;

/**
 * Marks a list row whose activated state follows the multi-select (j4_2.h).
 */
public interface Selectable {
}
