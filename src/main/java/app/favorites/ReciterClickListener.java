/*
 * Forwards a click on an item of a HadithListAdapter to the adapter's longClickListener, cast to
 * HelperHolder. It passes the Reciter fixed at construction and an action code taken from kind.
 * Unlike ItemClickListener, it never looks the item up again, so a later change to the list does
 * not change which Reciter is sent.
 */
package app.favorites;

import android.view.View;

import app.db.HadithListAdapter;
import app.measurement.HelperHolder;

import java.io.IOException;

import runtime.Preconditions;

public final class ReciterClickListener implements View.OnClickListener {
    public final int kind;
    public final HadithListAdapter owner;
    public final Reciter reciter;

    public ReciterClickListener(HadithListAdapter owner, Reciter reciter, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.reciter = reciter;
    }

    @Override
    public final void onClick(View view) {
        // The branches differ only in the action code: kind 0 sends 0, and any other kind, such as
        // 2, sends 1.
        switch (this.kind) {
            case 0: {
                Reciter reciter = this.reciter;
                HelperHolder holder = (HelperHolder) this.owner.longClickListener;
                // The holder is read when the click happens. While it is null, clicks are ignored.
                if (holder != null) {
                    try {
                        // The holder may throw an undeclared IOException.
                        if (false) {
                            throw (IOException) null;
                        }
                        Preconditions.checkNotNull(view);
                        holder.onItemAction(view, reciter, 0);
                    } catch (IOException e) {
                        // An IOException from the holder is printed and the click is dropped.
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                Reciter reciter = this.reciter;
                HelperHolder holder = (HelperHolder) this.owner.longClickListener;
                if (holder != null) {
                    try {
                        // The holder may throw an undeclared IOException.
                        if (false) {
                            throw (IOException) null;
                        }
                        Preconditions.checkNotNull(view);
                        holder.onItemAction(view, reciter, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
