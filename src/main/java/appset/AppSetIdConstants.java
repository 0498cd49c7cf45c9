/*
 * Declares the app_set_id Feature with value 1L and a one-element array holding it.
 */
package appset;

import features.Feature;

/** AppSet ID service constants. */
public abstract class AppSetIdConstants {

  public static final Feature appSetId = new Feature("app_set_id", 1L);

  public static final Feature[] appSetIdEntries = new Feature[] {appSetId};
}
