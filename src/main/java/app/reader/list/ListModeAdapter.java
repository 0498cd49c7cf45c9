package app.reader.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.f_2;
import androidx.recyclerview.widget.l_2;

import app.data.ChapterRange;
import app.quran.index.BookmarkClickListener;
import app.quran.index.BookmarkTapListener;
import app.quran.index.HeaderRowHolder;
import app.quran.index.ItemClickListener;
import app.quran.index.ItemLongClickListener;
import app.quran.index.ItemTapListener;
import app.quran.index.JuzRowHolder;
import app.quran.index.QuranHeaderViewHolder;
import app.quran.index.SuraRowHolder;
import app.reader.chapters.ChapterCardViewHolder;
import app.reader.chapters.ChapterClickListener;
import app.reader.ui.VerseView;
import app.readerindex.ReaderIndexFragment;
import app.ui2.TextItem;
import app.verse.ReaderSettingsState;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reader.widgets.chapterCard.ChapterCard;
import com.allevia.quran.view.QuranHeaderView;
import com.google.android.gms.internal.ads.wb_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import notification.UiHelper;

/**
 * One adapter for four lists. The kind is fixed by the constructor used, and it decides what items
 * holds: ReaderSettingsState for 0, Integer chapter numbers for 1, TextItem for 2 and 3.
 */
public final class ListModeAdapter extends f_2 {

  // 0: verses, 1: chapter cards, 2 and 3: index rows with headers
  public final int kind;
  /**
   * The kind 0 and kind 3 constructors never assign this. It must be set before a() or f() runs,
   * or they throw NullPointerException.
   */
  public List items;
  /**
   * Holds the ActivityReader for kind 0 and the ReaderIndexFragment for kind 1, and is null for
   * the others. f and g cast it back, so it has to match the kind.
   */
  public Object host;

  /**
   * Kind 1 gets one Integer entry per chapter number, 1 through 114, in order.
   */
  public ListModeAdapter(ReaderIndexFragment fragment) {
    super();
    this.kind = 1;
    this.host = fragment;
    this.items = new ArrayList();
    this.items = new ArrayList();
    AtomicReference chapterRanges = ChapterRange.chapterRanges;
    ((ArrayList) this.items).add(1);
    ((ArrayList) this.items).add(2);
    ((ArrayList) this.items).add(3);
    ((ArrayList) this.items).add(4);
    ((ArrayList) this.items).add(5);
    ((ArrayList) this.items).add(6);
    ((ArrayList) this.items).add(7);
    ((ArrayList) this.items).add(8);
    ((ArrayList) this.items).add(9);
    ((ArrayList) this.items).add(10);
    ((ArrayList) this.items).add(11);
    ((ArrayList) this.items).add(12);
    ((ArrayList) this.items).add(13);
    ((ArrayList) this.items).add(14);
    ((ArrayList) this.items).add(15);
    ((ArrayList) this.items).add(16);
    ((ArrayList) this.items).add(17);
    ((ArrayList) this.items).add(18);
    ((ArrayList) this.items).add(19);
    ((ArrayList) this.items).add(20);
    ((ArrayList) this.items).add(21);
    ((ArrayList) this.items).add(22);
    ((ArrayList) this.items).add(23);
    ((ArrayList) this.items).add(24);
    ((ArrayList) this.items).add(25);
    ((ArrayList) this.items).add(26);
    ((ArrayList) this.items).add(27);
    ((ArrayList) this.items).add(28);
    ((ArrayList) this.items).add(29);
    ((ArrayList) this.items).add(30);
    ((ArrayList) this.items).add(31);
    ((ArrayList) this.items).add(32);
    ((ArrayList) this.items).add(33);
    ((ArrayList) this.items).add(34);
    ((ArrayList) this.items).add(35);
    ((ArrayList) this.items).add(36);
    ((ArrayList) this.items).add(37);
    ((ArrayList) this.items).add(38);
    ((ArrayList) this.items).add(39);
    ((ArrayList) this.items).add(40);
    ((ArrayList) this.items).add(41);
    ((ArrayList) this.items).add(42);
    ((ArrayList) this.items).add(43);
    ((ArrayList) this.items).add(44);
    ((ArrayList) this.items).add(45);
    ((ArrayList) this.items).add(46);
    ((ArrayList) this.items).add(47);
    ((ArrayList) this.items).add(48);
    ((ArrayList) this.items).add(49);
    ((ArrayList) this.items).add(50);
    ((ArrayList) this.items).add(51);
    ((ArrayList) this.items).add(52);
    ((ArrayList) this.items).add(53);
    ((ArrayList) this.items).add(54);
    ((ArrayList) this.items).add(55);
    ((ArrayList) this.items).add(56);
    ((ArrayList) this.items).add(57);
    ((ArrayList) this.items).add(58);
    ((ArrayList) this.items).add(59);
    ((ArrayList) this.items).add(60);
    ((ArrayList) this.items).add(61);
    ((ArrayList) this.items).add(62);
    ((ArrayList) this.items).add(63);
    ((ArrayList) this.items).add(64);
    ((ArrayList) this.items).add(65);
    ((ArrayList) this.items).add(66);
    ((ArrayList) this.items).add(67);
    ((ArrayList) this.items).add(68);
    ((ArrayList) this.items).add(69);
    ((ArrayList) this.items).add(70);
    ((ArrayList) this.items).add(71);
    ((ArrayList) this.items).add(72);
    ((ArrayList) this.items).add(73);
    ((ArrayList) this.items).add(74);
    ((ArrayList) this.items).add(75);
    ((ArrayList) this.items).add(76);
    ((ArrayList) this.items).add(77);
    ((ArrayList) this.items).add(78);
    ((ArrayList) this.items).add(79);
    ((ArrayList) this.items).add(80);
    ((ArrayList) this.items).add(81);
    ((ArrayList) this.items).add(82);
    ((ArrayList) this.items).add(83);
    ((ArrayList) this.items).add(84);
    ((ArrayList) this.items).add(85);
    ((ArrayList) this.items).add(86);
    ((ArrayList) this.items).add(87);
    ((ArrayList) this.items).add(88);
    ((ArrayList) this.items).add(89);
    ((ArrayList) this.items).add(90);
    ((ArrayList) this.items).add(91);
    ((ArrayList) this.items).add(92);
    ((ArrayList) this.items).add(93);
    ((ArrayList) this.items).add(94);
    ((ArrayList) this.items).add(95);
    ((ArrayList) this.items).add(96);
    ((ArrayList) this.items).add(97);
    ((ArrayList) this.items).add(98);
    ((ArrayList) this.items).add(99);
    ((ArrayList) this.items).add(100);
    ((ArrayList) this.items).add(101);
    ((ArrayList) this.items).add(102);
    ((ArrayList) this.items).add(103);
    ((ArrayList) this.items).add(104);
    ((ArrayList) this.items).add(105);
    ((ArrayList) this.items).add(106);
    ((ArrayList) this.items).add(107);
    ((ArrayList) this.items).add(108);
    ((ArrayList) this.items).add(109);
    ((ArrayList) this.items).add(110);
    ((ArrayList) this.items).add(111);
    ((ArrayList) this.items).add(112);
    ((ArrayList) this.items).add(113);
    ((ArrayList) this.items).add(114);
    m(true);
  }

  public ListModeAdapter(ActivityReader activity) {
    super();
    this.kind = 0;
    this.host = activity;
    m(true);
  }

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
   * Casts the holder to whatever g built for the same kind and view type. Changing one without the
   * other throws ClassCastException here.
   */
  public final void f(l_2 holder, int position) {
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
          normalHolder.suraNumber.setText(wb_2.k(quranItem.position, "", builder));
          normalHolder.title.setText(wb_2.m(new StringBuilder(), quranItem.title, ""));
          normalHolder.metadata.setText(wb_2.m(new StringBuilder(), quranItem.subtitle, ""));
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
          normalHolder.title.setText(wb_2.m(new StringBuilder(), quranItem.title, ""));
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
      case 1:
        // Unboxes the Integer stored by the kind 1 constructor. Any other element type throws
        // ClassCastException.
        int i = (int) this.items.get(position);
        ChapterCardViewHolder chapterCardViewHolder = (ChapterCardViewHolder) holder;
        ChapterCard card = chapterCardViewHolder.card;
        // When the holder has no card, the row stays unbound.
        if (card != null) {
          card.setChapterNumber(i);
          ListModeAdapter adapter = chapterCardViewHolder.owner;
          ReaderIndexFragment indexFragment = (ReaderIndexFragment) adapter.host;
          View itemView = chapterCardViewHolder.C;
          if (indexFragment == null) {
            itemView.getContext();
          }
          ReaderIndexFragment indexFragment2 = (ReaderIndexFragment) adapter.host;
          // Both lookups read pendingItemsRef at bind time, so it must already hold a
          // ChapterRange. A null host or a null ref value throws NullPointerException.
          card.setTitles(
            ((ChapterRange) indexFragment2.pendingItemsRef.get()).getChapterName(itemView.getContext(), i, false),
            ((ChapterRange) indexFragment2.pendingItemsRef.get()).getChapterInfo(i).getSubtitle());
          // The listener carries only the chapter number, not the row position.
          card.setOnClickListener(new ChapterClickListener(i));
        }
        break;
      case 0:
        int position1 = position;
        VerseViewHolder h = (VerseViewHolder) holder;
        ReaderSettingsState quranItem = (ReaderSettingsState) items.get(position1);
        final VerseView verseView = h.verseView;
        // A holder without a VerseView is left unbound.
        if (verseView != null) {
          verseView.setVerse(quranItem);
        }
        break;
    }
  }

  /**
   * The count is items.size() for every kind. The kind 1 branch casts but gives the same number.
   */
  public final int a() {
    return switch (this.kind) {
      case 2 -> this.items.size();
      case 1 -> ((ArrayList) this.items).size();
      default -> this.items.size();
    };
  }

  /**
   * Kind 0 returns the position and kind 1 returns the chapter number, so every row there has its
   * own type, e.g. 114 types for kind 1. g ignores the type for both of these kinds.
   */
  public final int c(int position) {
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
  @Override // androidx.recyclerview.widget.f_2
  public long b(int i) {
    return switch (kind) {
      case 0, 1  -> (long) i;
      default   -> super.b(i);
  };
  }

  public final l_2 g(ViewGroup parent, int viewType) {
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
      case 1: {
        ChapterCard chapterCard = new ChapterCard(parent.getContext(), null);
        chapterCard.setBackgroundResource(R.drawable.dr_bg_chapter_card);
        chapterCard.setElevation(UiHelper.dpToPx(parent.getContext(), 2.0F));

        // Margins are set only if the card already carries MarginLayoutParams; otherwise it is
        // returned without margins.
        ViewGroup.LayoutParams layoutParams = chapterCard.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
          ViewGroup.MarginLayoutParams marginLayoutParams =
              (ViewGroup.MarginLayoutParams) layoutParams;
          int margin = UiHelper.dpToPx(parent.getContext(), 5.0F);
          marginLayoutParams.setMargins(
              margin,
              margin,
              margin,
              margin
          );
        }
        return new ChapterCardViewHolder(this, chapterCard);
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
      // The host must be the ActivityReader here. One VerseView is built per holder whatever the
      // view type.
      case 0: {
        VerseView verseView =
          new VerseView((ActivityReader) this.host, parent, true);
        return new VerseViewHolder(verseView);
      }
    }
  }
}
