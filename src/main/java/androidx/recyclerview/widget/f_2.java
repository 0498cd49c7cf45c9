package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * RecyclerView.Adapter under its obfuscated name. The app's adapters implement the short names; the real
 * adapter methods reach them.
 */
public abstract class f_2 extends RecyclerView.Adapter<l_2> {
    /** The adapter's observers, under the short names the callers notify them by. */
    public final Notifier C = new Notifier();

    /** getItemCount */
    public abstract int a();

    /** getItemId */
    public long b(int position) {
        return RecyclerView.NO_ID;
    }

    /** getItemViewType */
    public int c(int position) {
        return 0;
    }

    /** notifyDataSetChanged */
    public final void d() {
        notifyDataSetChanged();
    }

    /** onAttachedToRecyclerView */
    public void e(RecyclerView recyclerView) {
    }

    /** onBindViewHolder */
    public abstract void f(l_2 holder, int position);

    /** onCreateViewHolder */
    public abstract l_2 g(ViewGroup parent, int viewType);

    /** setHasStableIds */
    public final void m(boolean hasStableIds) {
        setHasStableIds(hasStableIds);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final long getItemId(int position) {
        return b(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        e(recyclerView);
    }

    @Override
    public final void onBindViewHolder(l_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final l_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }

    public final class Notifier {
        /** notifyItemRangeChanged */
        public void c(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        /** notifyItemRangeRemoved */
        public void d(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
