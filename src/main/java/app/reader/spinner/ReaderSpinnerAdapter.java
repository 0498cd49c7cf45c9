/*
 * Base RecyclerView adapter for the reader's juz, chapter and verse pickers. It holds a full item
 * list and the list currently shown. Every SpinnerItem stores a position, which assignPositions
 * sets to its index in the visible list. Row refreshes in select and scrolling in scrollToSelected
 * both use that stored position, so positions must be reassigned whenever visibleItems changes.
 * filter rebuilds the visible list from allItems, and select keeps a single item flagged and
 * informs the optional selector.
 */
package app.reader.spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chapter.ItemViewHolder;
import app.ui.bindings.TabBinding;
import content.ChapterText;
import entries.DetailedSpinnerItem;
import model.SpinnerItem;

import com.allevia.quran.reader.views.helper.RecyclerView2;
import com.allevia.quran.reader.views.readerSpinner2.juzChapterVerse.JuzChapterVerseSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class ReaderSpinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Holds the same list object as allItems until a non-empty filter replaces it.
     */
    public List<SpinnerItem> visibleItems;
    public SpinnerItem selectedItem;

    public JuzChapterVerseSelector selector;

    public List<SpinnerItem> allItems = new ArrayList<>();

    public ReaderSpinnerAdapter(@NonNull ArrayList<SpinnerItem> items)
    {
        assignPositions(items);
        this.allItems = items;
        this.visibleItems = items;
    }

    @Override
    public final int getItemCount()
    {
        return visibleItems.size();
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * Every position is its own view type, so a row view is never recycled into another position.
     */
    @Override
    public final int getItemViewType(int position)
    {
        return position;
    }

    @NonNull
    public final SpinnerItem getItem(int position)
    {
        return visibleItems.get(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ((ItemViewHolder) holder).bind(getItem(position));
    }

    public final void select(@NonNull SpinnerItem item, boolean scroll)
    {
        // The selector is optional and is informed before any flags change.
        if (selector != null)
            selector.onItemSelected(item, scroll);

        // The previous item is unflagged and refreshed first so only one stays marked; reselecting
        // the same item clears and then sets it again.
        if (selectedItem != null)
        {
            selectedItem.selected = false;
            C.notifyItemRangeChanged(selectedItem.position, 1, null);
        }

        item.selected = true;
        C.notifyItemRangeChanged(item.position, 1, null);

        selectedItem = item;
    }

    public final void scrollToSelected(@NonNull TabBinding binding)
    {
        SpinnerItem selectedItem = this.selectedItem;
        if (selectedItem == null)
            return;

        // Juz and chapter lists scroll in the header's recycler view and verse lists in the
        // footer's, using the stored position.
        if ((this instanceof JuzSpinnerAdapter) || (this instanceof ChapterSpinnerAdapter))
            ((RecyclerView2) binding.header.recyclerView).scrollToPosition(selectedItem.position);
        else if (this instanceof VerseSpinnerAdapter)
            ((RecyclerView2) binding.footer.recyclerView).scrollToPosition(selectedItem.position);
    }

    public final void filter(String searchQuery, TabBinding binding)
    {
        // Quoting makes characters such as '.' or '(' in the query match literally.
        String t = Pattern.quote(searchQuery);

        // An empty query restores and renumbers the full list, then scrolls back to the selection.
        if (searchQuery.length() == 0)
        {
            ArrayList<SpinnerItem> items = (ArrayList<SpinnerItem>) allItems;
            this.visibleItems = items;
            assignPositions(items);
            notifyDataSetChanged();
            scrollToSelected(binding);
            return;
        }

        Pattern pattern = Pattern.compile(t, Pattern.CASE_INSENSITIVE);

        ArrayList<SpinnerItem> visibleItems = new ArrayList<>();
        for (int i = 0; i < allItems.size(); ++i)
        {
            SpinnerItem spinnerItem = allItems.get(i);

            // detailed items are matched on their number followed by their name
            boolean found;
            // Number 12 with name "Yusuf" is searched as "12Yusuf", so the query "2yu" matches it,
            // ignoring case.
            if (spinnerItem instanceof DetailedSpinnerItem)
            {
                ChapterText chapterText = ((DetailedSpinnerItem) spinnerItem).chapterText;
                found = pattern.matcher(chapterText.number + chapterText.entry.name).find();
            }
            else
            {
                found = pattern.matcher(spinnerItem.label).find();
            }

            if (found)
                visibleItems.add(spinnerItem);
        }
        this.visibleItems = visibleItems;

        // Renumbering here keeps select and scrollToSelected pointing at indices of the filtered
        // list.
        assignPositions(visibleItems);

        notifyDataSetChanged();

        // After filtering, juz and verse lists jump to the top, while the chapter list keeps its
        // scroll.
        if (this instanceof JuzSpinnerAdapter)
            ((RecyclerView2) binding.header.recyclerView).scrollToPosition(0);
        else if (this instanceof VerseSpinnerAdapter)
            ((RecyclerView2) binding.footer.recyclerView).scrollToPosition(0);
    }

    /**
     * Items [a, b, c] get positions 0, 1 and 2. A negative counter means the int wrapped, which is
     * reported as an ArithmeticException.
     */
    public static void assignPositions(@NonNull ArrayList<SpinnerItem> items)
    {
        int positionCounter = 0;
        for (SpinnerItem item : items)
        {
            if (positionCounter < 0)
                throw new ArithmeticException("Index overflow has happened.");
            item.position = positionCounter++;
        }
    }
}
