/*
 * Holds one integer resource id constant, view_tree_saved_state_registry_owner.
 */
package app.savedstate;

public abstract class SavedStateIds {
	public static final int view_tree_saved_state_registry_owner = 2131428579;
}
