/*
 * Holds a cache reference and a counter, next to one shared default MultiTypeFactory that all
 * holders can fall back to.
 */
package app.cache;

import app.measurement.MultiTypeFactory;

public final class CacheHolder implements Cacheable {
  public static final MultiTypeFactory DEFAULT_CACHE = new MultiTypeFactory(12);

  public MultiTypeFactory cache;
  public int count;
}
