/*
 * Backs the reader's page list. The constructor adds a header entry when data is given, always
 * adds a footer entry to the caller's list, and each entry's position field then picks its view.
 * Because the view type and the item id both equal the adapter position, onCreateViewHolder finds
 * its entry by view type, and holders are reused only for the same position. Position 4 gets a
 * QuranPageView that onBindViewHolder fills with the page model, 3 gets the reader's shared ad
 * view, and any other value gets an empty View.
 */
package app.reader.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ReaderData;
import app.page.PageLayout;
import app.reader.ui.AdContainerView;

import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reader.views.reader.QuranPageView;
import app.ui.ViewUtils;

import java.util.ArrayList;

import notification.UiHelper;

public final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final ArrayList items;
  public final ActivityReader reader;

  public PageAdapter(ActivityReader reader, ReaderData data, ArrayList pages) {
    super();
    this.reader = reader;
    this.items = pages;
    // The passed list itself is changed, so the caller sees the extra entries. With 10 pages and
    // non-null data it becomes 12 entries: the header at 0, the pages at 1 to 10 and the footer at
    // 11.
    if (data != null) {
      PageLayout headerPage = new PageLayout();
      headerPage.position = 5;
      pages.add(0, headerPage);
    }
    PageLayout footerPage = new PageLayout();
    int itemCount = pages.size();
    footerPage.position = 3;
    pages.add(itemCount, footerPage);
    setHasStableIds(true);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Returning the position means onCreateViewHolder receives a position as its viewType. That is
   * why it can look the entry up with items.get(viewType).
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    PageLayout pageItem = (PageLayout) items.get(viewType);
    int pageType = pageItem.position;

    View view;
    if (pageType == 4) {
      view = new QuranPageView(reader, null);
      ((QuranPageView) view).reader = reader;
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, with a 3 dp margin on each side. The block
      // below keeps these because params are already set.
      ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(-1, -2);
      int defaultMargin = UiHelper.dpToPx(parent.getContext(), 3.0F);
      margins.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
      view.setLayoutParams(margins);
    } else if (pageType == 3) {
      // getClass() throws NullPointerException if the ad view is null, and the shared view goes
      // through ViewUtils.removeFromParent before the list attaches it.
      view = (AdContainerView) reader.adHolder.adView;
      view.getClass();
      ViewUtils.removeFromParent(view);
    } else {
      view = new View(parent.getContext());
    }

    // Width is always forced to MATCH_PARENT. WRAP_CONTENT height is used only when the view had
    // no params.
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    } else {
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    view.setLayoutParams(layoutParams);

    return new PageViewHolder(this, view);
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PageLayout pageItem = (PageLayout) items.get(position);
    PageViewHolder pageViewHolder = (PageViewHolder) holder;
    int newPosition =

     pageViewHolder.getAdapterPosition();
    // The type is read again from the entry at the holder's adapter position through its owner,
    // which is this adapter's own list.
    if (((PageLayout) pageViewHolder.owner.items.get(newPosition)).position == 4) {
      ((QuranPageView) pageViewHolder.itemView).setPageModel(pageItem);
    }
  }

  public int getItemCount() {
    return items.size();
  }
}
