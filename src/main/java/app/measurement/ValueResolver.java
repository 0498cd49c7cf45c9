/*
 * Maps a pair of strings to a resolved string value.
 */
package app.measurement;

public interface ValueResolver {
    String resolveValue(String first, String second);
}
