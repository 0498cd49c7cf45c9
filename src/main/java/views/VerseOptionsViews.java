package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.dialogs.VerseActionsSheet;

/**
 * The verse sheet's row of actions (layout lyt_reader_vod, bound by ReaderDispatcher kind 5).
 */
public final class VerseOptionsViews {
    /** The sheet, which hears each action's click. */
    public VerseActionsSheet owner;
    public View footnotesButton;
    public ImageView bookmarkIcon;
    public TextView bookmarkLabel;
}
