/*
 * Fills a RecyclerView with one of two row types, chosen by kind, which each constructor fixes.
 * Kind 1 shows chapter cards for numbers 1 to 114 and has a ReaderIndexFragment as host. Kind 0
 * shows VerseView rows and has an ActivityReader as host. onCreateViewHolder builds the row view
 * for the kind, and onBindViewHolder fills it from items. For chapter cards, binding also reads
 * the host fragment's pendingItemsRef, which must already hold a ChapterRange. host is typed
 * Object and cast at each use, so it must match the kind.
 */
package app.reader.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ChapterRange;
import app.reader.chapters.ChapterCardViewHolder;
import app.reader.chapters.ChapterClickListener;
import app.reader.ui.VerseView;
import app.readerindex.ReaderIndexFragment;
import app.verse.ReaderSettingsState;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reader.widgets.chapterCard.ChapterCard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import notification.UiHelper;

/**
 * The dead roles of ListModeAdapter: kind 0 (the other version's verse list) and kind 1
 * (its reader index of chapter cards). Nothing in this version constructs them. Left out of the
 * build.
 */
public final class ListModeAdapterLeftOut extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Set only by the constructors, to 1 (fragment) or 0 (activity). Both onCreateViewHolder and
   * onBindViewHolder branch on it.
   */
  public final int kind;
  /**
   * For kind 1, the element at position p is the Integer p + 1: position 0 holds chapter 1 and
   * position 113 holds chapter 114. getItemCount returns the size of this list.
   */
  public List items;
  /**
   * Cast to ReaderIndexFragment when binding kind 1 rows, and to ActivityReader when creating kind
   * 0 rows.
   */
  public Object host;

  /**
   * Kind 1 gets one Integer entry per chapter number, 1 through 114, in order.
   */
  public ListModeAdapterLeftOut(ReaderIndexFragment fragment) {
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
    // Set inside the constructor, before any RecyclerView can observe the adapter.
    // RecyclerView.Adapter refuses to change this flag once observers are registered.
    setHasStableIds(true);
  }

  /**
   * This constructor adds no items. Case 0 of onBindViewHolder expects a ReaderSettingsState at
   * each position it binds.
   */
  public ListModeAdapterLeftOut(ActivityReader activity) {
    super();
    this.kind = 0;
    this.host = activity;
    setHasStableIds(true);
  }

  /**
   * There is no default branch, so a kind other than 0 or 1 would leave the holder as it was.
   */
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (this.kind) {
      case 1:
        // Unboxes the Integer stored by the kind 1 constructor. Any other element type throws
        // ClassCastException.
        int i = (int) this.items.get(position);
        ChapterCardViewHolder chapterCardViewHolder = (ChapterCardViewHolder) holder;
        // A ClassCastException is thrown here if the holder was not built by case 1 of
        // onCreateViewHolder.
        ChapterCard card = chapterCardViewHolder.card;
        // When the holder has no card, the row stays unbound.
        if (card != null) {
          // The card shows the number stored at this position, for example 1 at position 0.
          card.setChapterNumber(i);
          // The fragment is reached through the adapter that created the holder, not through this
          // adapter. The two are the same whenever this adapter built the holder in
          // onCreateViewHolder.
          ListModeAdapterLeftOut adapter = chapterCardViewHolder.owner;
          ReaderIndexFragment indexFragment = (ReaderIndexFragment) adapter.host;
          View itemView = chapterCardViewHolder.itemView;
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
        // Verse rows take their data straight from items. An element of any other type throws
        // ClassCastException.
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
   * The kind 1 constructor fills 114 entries, so kind 1 reports 114 rows.
   */
  public final int getItemCount() {
    return this.items.size();
  }

  /**
   * viewType is not read. Every row of an adapter gets the same kind of view, chosen by kind.
   */
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (this.kind) {
      case 1: {
        ChapterCard chapterCard = new ChapterCard(parent.getContext(), null);
        chapterCard.setBackgroundResource(R.drawable.dr_bg_chapter_card);
        // dpToPx turns the 2 dp elevation into pixels for the display.
        chapterCard.setElevation(UiHelper.dpToPx(parent.getContext(), 2.0F));

        // Margins are set only if the card already carries MarginLayoutParams; otherwise it is
        // returned without margins.
        ViewGroup.LayoutParams layoutParams = chapterCard.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
          ViewGroup.MarginLayoutParams marginLayoutParams =
              (ViewGroup.MarginLayoutParams) layoutParams;
          // The same 5 dp margin goes on all four sides. Where two cards meet, their margins add
          // up to a 10 dp gap.
          int margin = UiHelper.dpToPx(parent.getContext(), 5.0F);
          marginLayoutParams.setMargins(
              margin,
              margin,
              margin,
              margin
          );
        }
        // The holder keeps this adapter as its owner, and onBindViewHolder later uses that owner
        // to reach the host fragment.
        return new ChapterCardViewHolder(this, chapterCard);
      }
      // The host must be the ActivityReader here. One VerseView is built per holder whatever the
      // view type.
      case 0: {
        VerseView verseView =
          new VerseView((ActivityReader) this.host, parent, true);
        return new VerseViewHolder(verseView);
      }
    }
    // Only a kind outside 0 and 1 gets here. Returning no holder is not an option, so the mismatch
    // is reported instead.
    throw new IllegalStateException("Unknown kind " + this.kind);
  }
}
