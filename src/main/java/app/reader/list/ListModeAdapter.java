package app.reader.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.index.BookmarkClickListener;
import app.quran.index.BookmarkTapListener;
import app.quran.index.HeaderRowHolder;
import app.quran.index.ItemClickListener;
import app.quran.index.ItemLongClickListener;
import app.quran.index.ItemTapListener;
import app.quran.index.JuzRowHolder;
import app.quran.index.QuranHeaderViewHolder;
import app.quran.index.SuraRowHolder;
import app.ui2.TextItem;

import com.allevia.ghamdi.R;
import com.allevia.quran.view.QuranHeaderView;
import app.util.StringAndLocaleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for four lists. The kind is fixed by the constructor used, and it decides what items
 * holds: ReaderSettingsState for 0, Integer chapter numbers for 1, TextItem for 2 and 3. Kinds 2 and
 * 3 are the Quran index's lists; kinds 0 and 1 (the other version's verse list and reader index) are
 * in ListModeAdapterLeftOut.
 */
public final class ListModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  // 0: verses, 1: chapter cards, 2 and 3: index rows with headers
  public final int kind;
  /**
   * The kind 0 and kind 3 constructors never assign this. It must be set before getItemCount() or
   * onBindViewHolder() runs, or they throw NullPointerException.
   */
  public List items;
  /**
   * Holds the ActivityReader for kind 0 and the ReaderIndexFragment for kind 1, and is null for
   * the others. onBindViewHolder and onCreateViewHolder cast it back, so it has to match the kind.
   */
  public Object host;

  /**
   * Kind 2 uses the caller's list itself, not a copy, so later changes to juzItems show up in this
   * adapter.
   */
  public ListModeAdapter(List juzItems) {
    super();
    this.kind = 2;
    this.items = new ArrayList();
    this.items = juzItems;
  }

  /**
   * Kind 3 starts with items null, so it must be filled in before it is shown.
   */
  public ListModeAdapter() {
    super();
    this.kind = 3;
  }

  /**
   * Casts the holder to whatever onCreateViewHolder built for the same kind and view type. Changing
   * one without the other throws ClassCastException here.
   */
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (this.kind) {
      // Handles kind 3 and any kind outside 0 to 2. A JuzRowHolder comes from view type 1 (hasSpan
      // false); every other holder is a HeaderRowHolder.
      default: {
        TextItem quranItem = (TextItem) this.items.get(position);
        if (!(holder instanceof JuzRowHolder)) {
          HeaderRowHolder headerRowHolder = (HeaderRowHolder) holder;
          headerRowHolder.pageNumber.setText("" + quranItem.number);
          headerRowHolder.title.setText(quranItem.title);
          // A new listener is set on every bind, so a reused row drops the one from its previous
          // item.
          headerRowHolder.row.setOnClickListener(new BookmarkTapListener(this, headerRowHolder));
        } else {
          JuzRowHolder normalHolder = (JuzRowHolder) holder;
          normalHolder.pageNumber.setText("" + quranItem.number);
          StringBuilder builder = new StringBuilder();
          normalHolder.suraNumber.setText(StringAndLocaleUtils.joinNumber(quranItem.position, "", builder));
          normalHolder.title.setText(StringAndLocaleUtils.join(new StringBuilder(), quranItem.title, ""));
          normalHolder.metadata.setText(StringAndLocaleUtils.join(new StringBuilder(), quranItem.subtitle, ""));
          BookmarkClickListener bookmarkClickListener =
              new BookmarkClickListener(this, normalHolder);
          normalHolder.row.setOnClickListener(bookmarkClickListener);
        }
        break;
      }
      // Same row/header split as the default case, but with the sura holders. These rows also take
      // a long click.
      case 2: {
        TextItem quranItem = (TextItem) this.items.get(position);
        if (!(holder instanceof SuraRowHolder)) {
          QuranHeaderViewHolder headerViewHolder = (QuranHeaderViewHolder) holder;
          headerViewHolder.pageNumber.setText("" + quranItem.number);
          headerViewHolder.title.setText(quranItem.title);
          headerViewHolder.headerLayout.setOnClickListener(
              new ItemTapListener(this, headerViewHolder));
        } else {
          SuraRowHolder normalHolder = (SuraRowHolder) holder;
          normalHolder.pageNumber.setText("" + quranItem.number);
          normalHolder.title.setText(StringAndLocaleUtils.join(new StringBuilder(), quranItem.title, ""));
          // Kind 2 rows never show a sura number. Hiding it on every bind keeps a reused row
          // hidden too.
          normalHolder.suraNumber.setVisibility(View.GONE);
          ItemClickListener chapterClickListener =
              new ItemClickListener(this, normalHolder);
          normalHolder.row.setOnClickListener(chapterClickListener);
          normalHolder.row.setOnLongClickListener(
              new ItemLongClickListener(this, normalHolder));
        }
        break;
      }
    }
  }

  /**
   * The count is items.size() for every kind. The kind 1 branch casts but gives the same number.
   */
  public final int getItemCount() {
    return switch (this.kind) {
      case 2 -> this.items.size();
      case 1 -> ((ArrayList) this.items).size();
      default -> this.items.size();
    };
  }

  /**
   * Kind 0 returns the position and kind 1 returns the chapter number, so every row there has its
   * own type, e.g. 114 types for kind 1. onCreateViewHolder ignores the type for both of these kinds.
   */
  public final int getItemViewType(int position) {
    return switch (this.kind) {
      case 0 -> position;
      case 1 -> (Integer) ((ArrayList) this.items).get(position);
      // A TextItem without a span gives 1 (a normal row). One with a span gives 0 (a header).
      case 2 -> !((TextItem) this.items.get(position)).hasSpan ? 1 : 0;
      default -> !((TextItem) this.items.get(position)).hasSpan ? 1 : 0;
    };
  }

  /**
   * Kinds 0 and 1 return the position itself; the others defer to the superclass.
   */
  @Override
  public long getItemId(int i) {
    return switch (kind) {
      case 0, 1  -> (long) i;
      default   -> super.getItemId(i);
  };
  }

  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (this.kind) {
      default: {
        // Only type 1 gets the row layout. Type 0 and any other value get the header layout.
        if (viewType != 1) {
          View v =
              LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.index_header_row, parent, false);
          HeaderRowHolder headerRowHolder = new HeaderRowHolder(v);
          headerRowHolder.title = (TextView) v.findViewById(R.id.title);
          headerRowHolder.pageNumber = (TextView) v.findViewById(R.id.pageNumber_header);
          headerRowHolder.row = (QuranHeaderView) v.findViewById(R.id.index_header_row_layout);
          return headerRowHolder;
        } else {
          View v =
              LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.index_sura_row, parent, false);
          JuzRowHolder juzRowHolder = new JuzRowHolder(v);
          juzRowHolder.row = (LinearLayout) v.findViewById(R.id.index_sura_row_linear_layout);
          juzRowHolder.pageNumber = (TextView) v.findViewById(R.id.pageNumber);
          juzRowHolder.metadata = (TextView) v.findViewById(R.id.metadata);
          juzRowHolder.title = (TextView) v.findViewById(R.id.title);
          juzRowHolder.suraNumber = (TextView) v.findViewById(R.id.suraNumber);
          ImageView rowIcon = (ImageView) v.findViewById(R.id.rowIcon);
          return juzRowHolder;
        }
      }
      case 2: {
        if (viewType != 1) {
          View v =
              LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.index_header_row, parent, false);
          QuranHeaderViewHolder headerViewHolder = new QuranHeaderViewHolder(v);
          headerViewHolder.title = (TextView) v.findViewById(R.id.title);
          headerViewHolder.pageNumber = (TextView) v.findViewById(R.id.pageNumber_header);
          headerViewHolder.headerLayout = (QuranHeaderView) v.findViewById(R.id.index_header_row_layout);
          return headerViewHolder;
        } else {
          View v =
              LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.index_sura_row, parent, false);
          SuraRowHolder suraRowHolder = new SuraRowHolder(v);
          suraRowHolder.row = (LinearLayout) v.findViewById(R.id.index_sura_row_linear_layout);
          suraRowHolder.pageNumber = (TextView) v.findViewById(R.id.pageNumber);
          TextView metadata = (TextView) v.findViewById(R.id.metadata);
          suraRowHolder.title = (TextView) v.findViewById(R.id.title);
          suraRowHolder.suraNumber = (TextView) v.findViewById(R.id.suraNumber);
          ImageView rowIcon = (ImageView) v.findViewById(R.id.rowIcon);
          return suraRowHolder;
        }
      }
    }
  }
}
