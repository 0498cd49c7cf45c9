/*
 * Declares an empty interface that adds a type but no methods.
 */
package refresh;

public interface Marker {
}
