/*
 * Turns the reader's list of VerseItem entries into views, and each item's viewType picks both the
 * view type and what onCreateViewHolder builds. The constructor appends a footer item of type 3 to
 * the caller's list, which gets the reader's shared ad view. onBindViewHolder fills only chapter
 * titles and verses. A verse item flagged for highlight is tinted once and its flag is cleared,
 * and the view's own callback is posted a second later. Item ids are positions, which the
 * constructor declares stable.
 */
package app.reader.list;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TaskRunner;
import app.message.MessageView;
import app.page.VerseItem;
import app.reader.dialogs.ReaderUiTask;
import app.reader.ui.AdContainerView;
import app.reader.ui.VerseView;
import app.verse.ReaderSettingsState;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reader.views.reader.BismillahView;
import com.allevia.quran.reader.views.reader.ChapterTitleView;
import app.ui.ViewUtils;

import java.util.ArrayList;

import parcel.ViewBinder;

public final class ReaderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items;
    public final ActivityReader reader;

    public ReaderItemAdapter(ActivityReader reader, ArrayList items) {
        this.reader = reader;
        this.items = items;

        // Appending at size puts the footer last. With 20 verse items it lands at index 20, and
        // getItemCount returns 21.
        int size = items.size();
        VerseItem footerItem = new VerseItem();
        footerItem.viewType = 3;
        items.add(size, footerItem);

        setHasStableIds(true);
    }

    public VerseItem getItem(int i) {
        return (VerseItem) items.get(i);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final int getItemCount() {
        return items.size();
    }

    public final int getItemViewType(int i) {
        return ((VerseItem) items.get(i)).viewType;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityReader reader = this.reader;
        View view;

        switch (viewType) {
            case 0:
                view = new BismillahView(reader, null);
                break;
            case 1:
                view = new ChapterTitleView(reader, null);
                break;
            case 2:
                view = new VerseView(reader, parent, false);
                break;
            case 3:
                // getClass() throws NullPointerException if the ad view is null, and the same view
                // goes through ViewUtils.removeFromParent before the list attaches it.
                view = (AdContainerView) reader.adHolder.adView;
                view.getClass();
                ViewUtils.removeFromParent(view);
                break;
            case 6:
                view = reader.getLayoutInflater().inflate(R.layout.lyt_reader_is_votd, parent, false);
                int id = R.id.icon;
                // Both icon and txt must exist in the inflated layout. id holds whichever lookup
                // failed, so the exception below names it, for example R.id.txt when only the text
                // view is missing.
                AppCompatImageView icon = (AppCompatImageView) ViewBinder.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.txt;
                    AppCompatTextView txt = (AppCompatTextView) ViewBinder.findChildViewById(view, id);
                    if (txt != null) {
                        view = (ConstraintLayout) view;
                        break;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            case 7:
                MessageView messageView = new MessageView(reader);
                view = messageView;
                String translationNoneSelected = null;
                // A failed string lookup is printed and leaves the message null instead of
                // stopping the view from being built. The settings label below is handled the same
                // way.
                try {
                    translationNoneSelected = reader.getString(R.string.strMsgTranslNoneSelected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                messageView.setMessage(translationNoneSelected);
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 4 dp truncated to whole
                // pixels, for example 8 px at density 2.0.
                view.setElevation((int) TypedValue.applyDimension(1, 4.0F, reader.getResources().getDisplayMetrics()));
                messageView.setMessageStyle(1);
                String settingsLabel = null;
                try {
                    settingsLabel = reader.getString(R.string.action_settings);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                messageView.setAction(new ReaderUiTask(reader, 4), settingsLabel);
                break;
            default:
                view = new View(reader);
                break;
        }

        // Width is always forced to MATCH_PARENT. WRAP_CONTENT height is used only when the view
        // had no params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(params);

        return new ReaderItemViewHolder(this, view);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseItem item = (VerseItem) items.get(position);
        ReaderItemViewHolder viewHolder = (ReaderItemViewHolder) holder;
        int adapterPosition = viewHolder.getAdapterPosition();
        // The type is read from the entry at the holder's adapter position through its owner,
        // which is this adapter's list.
        int viewType = ((VerseItem) viewHolder.owner.items.get(adapterPosition)).viewType;
        View view = viewHolder.itemView;

        // Only chapter titles (1) and verses (2) are bound. Every other type keeps what
        // onCreateViewHolder gave it.
        if (viewType != 1) {
            if (viewType != 2) {
                return;
            }
            // Type 2 views are built as VerseView above. This check keeps the cast below from
            // throwing if that ever differs.
            if (!(view instanceof VerseView)) {
                return;
            }
            ReaderSettingsState verseState = item.verse;
            VerseView verseView = (VerseView) view;
            verseView.setVerse(verseState);

            // The highlight happens only once: the item's flag is cleared at the end, so a later
            // rebind of the same position does not tint it again.
            if (item.highlight) {
                int highlightColor = verseView.reader.verseHighlightColor;
                verseView.setBackgroundColor(highlightColor);

                ReaderSettingsState currentVerse = verseView.verse;
                if (currentVerse != null) {
                    verseView.highlightedVerseNumber = currentVerse.verseNo;
                }

                verseView.highlightEnabled = true;
                Handler mainHandler = verseView.mainHandler;
                TaskRunner actionListener = verseView.actionListener;

                // Removing before posting leaves at most one pending run. A rebind within the
                // second restarts the 1000 ms delay instead of queuing a second run.
                mainHandler.removeCallbacks(actionListener);
                mainHandler.postDelayed(actionListener, 1000);

                item.highlight = false;
            }
        } else if (view instanceof ChapterTitleView) {
            int chapterNumber = item.chapterNumber;
            ((ChapterTitleView) view).setChapterNumber(chapterNumber);
        }
    }
}
