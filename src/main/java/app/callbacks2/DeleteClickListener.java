/*
 * Forwards a delete tap on row position to the adapter's callback as action code 2. The callback
 * must implement ItemActionCallback or the cast fails.
 */
package app.callbacks2;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final MultiTypeListAdapter adapter;
    public final int position;

    public DeleteClickListener(MultiTypeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((ItemActionCallback) adapter.callback).onItemAction(position, 2);
    }
}
