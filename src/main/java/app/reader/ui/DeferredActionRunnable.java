/*
 * Runs one deferred action picked by mode, and the mode fixes how target is cast. Mode 0
 * re-colours the highlight span whose extra equals index in a section view. Mode 1 passes index to
 * a dispatcher. Any other mode calls the side sheet behavior's z with its sheet view and index.
 */
package app.reader.ui;

import android.view.View;

import app.dispatch.ActionDispatcher;
import app.span.HighlightSpan;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredActionRunnable implements Runnable
{
    public final int mode;
    public final Object target;
    public final int index;

    public DeferredActionRunnable(
            final int index,
            final int mode,
            final Object target)
    {
        super();
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run()
    {
        switch (mode) {

            case 0: {
                final QuranPageSectionView view;
                final HighlightSpan span;

                view = (QuranPageSectionView)(target);
                // findHighlight returns null for empty or non-spannable text, or when no span
                // matches, and then nothing is re-coloured.
                span = view.findHighlight(index);

                if (span != null) {
                    view.addHighlight(span);
                }
                break;
            }

            case 1: {
                final int anchorIndex = index;
                ((ActionDispatcher)target).dispatch(anchorIndex);
                break;
            }

            default:
                final SideSheetBehavior behavior = (SideSheetBehavior)(this.target);
                View sheet = (View)behavior.R.get();

                // When R yields no view, z is not called.
                if (sheet != null) {
                    behavior.z(sheet, index, false);
                }
                break;
        }
    }
}
