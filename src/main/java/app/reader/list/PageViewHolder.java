/*
 * Holds a page row's view and the PageAdapter that built it, whose items onBindViewHolder reads
 * through owner.
 */
package app.reader.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
  public final PageAdapter owner;

  public PageViewHolder(PageAdapter owner, View view) {
    super(view);
    this.owner = owner;
  }
}
