/*
 * Handles a click on one row of a ReadingIndexAdapter. It looks up the row's item by its stored
 * position and forwards it to the adapter's CompassAndFavoritesListener, together with a flag
 * taken from kind. The listener is read from the adapter when the click happens, not when the
 * object is built.
 */
package app.favorites;

import android.view.View;

import app.quran.index.ReadingIndexAdapter;

import app.ui.CompassAndFavoritesListener;

import java.io.IOException;
import java.util.ArrayList;

import runtime.Preconditions;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ReadingIndexAdapter owner;
    public final int position;

    public ItemClickListener(ReadingIndexAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same work. The only difference is the last argument to
        // onReciterClick: kind 0 passes 0, and every other kind passes 1, so kind 7 also passes 1.
        switch (this.kind) {
            case 0: {
                int position = this.position;
                ReadingIndexAdapter adapter = this.owner;
                CompassAndFavoritesListener listener = (CompassAndFavoritesListener) adapter.listener;
                // If the adapter has no listener yet, the click is dropped without any effect.
                if (listener != null) {
                    try {
                        // The listener may throw an undeclared IOException.
                        if (false) {
                            throw (IOException) null;
                        }
                        Preconditions.checkNotNull(view);
                        // The item is looked up again at click time. If items has shrunk below
                        // position, ArrayList.get throws IndexOutOfBoundsException. An element
                        // that is not a Reciter fails the cast on the next call.
                        Object item = ((ArrayList) adapter.items).get(position);
                        Preconditions.checkValueNotNull(item, "get(...)");
                        listener.onReciterClick(view, (Reciter) item, position, 0);
                    } catch (IOException e) {
                        // An IOException from the listener is only printed. The click is not
                        // retried.
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                int position = this.position;
                ReadingIndexAdapter adapter = this.owner;
                CompassAndFavoritesListener listener = (CompassAndFavoritesListener) adapter.listener;
                if (listener != null) {
                    try {
                        // The listener may throw an undeclared IOException.
                        if (false) {
                            throw (IOException) null;
                        }
                        Preconditions.checkNotNull(view);
                        Object item = ((ArrayList) adapter.items).get(position);
                        Preconditions.checkValueNotNull(item, "get(...)");
                        listener.onReciterClick(view, (Reciter) item, position, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
