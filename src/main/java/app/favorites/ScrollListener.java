/*
 * Rejects a null recyclerView on each scroll-state change and does nothing else.
 */
package app.favorites;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Preconditions;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        Preconditions.checkParameterNotNull(recyclerView, "recyclerView");
    }
}
