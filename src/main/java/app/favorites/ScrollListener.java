package app.favorites;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Preconditions;

import scrolling.ScrollCallback;

public final class ScrollListener extends ScrollCallback {
    @Override
    public final void onScrollStateChanged(int state, RecyclerView recyclerView) {
        // Only rejects a null RecyclerView. The scroll state is not used.
        Preconditions.checkParameterNotNull(recyclerView, "recyclerView");
    }
}
