package app.reader.list;

import android.view.View;

import androidx.recyclerview.widget.l_2;

public final class PageViewHolder extends l_2 {
  /**
   * Lets binding reach the adapter's items through the holder.
   */
  public final PageAdapter owner;

  public PageViewHolder(PageAdapter owner, View view) {
    super(view);
    this.owner = owner;
  }
}
