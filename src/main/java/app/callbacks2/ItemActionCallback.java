/*
 * Receives a row position and an action code from the adapter's row click listeners.
 */
package app.callbacks2;

public interface ItemActionCallback {
    void onItemAction(int pos, int act);
}
