/*
 * Forwards a favorite tap to the adapter's callback, passing the row position as both the position
 * and the action code.
 */
package app.callbacks2;

import android.view.View;

public final class FavClickListener implements View.OnClickListener {
    public final MultiTypeListAdapter adapter;
    public final int position;

    public FavClickListener(MultiTypeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((ItemActionCallback) adapter.callback).onItemAction(position, position);
    }
}
