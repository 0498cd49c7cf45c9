/*
 * Keeps a typed VerseView reference next to itemView, which holds the same view.
 */
package app.reader.list;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.ui.VerseView;

public final class VerseViewHolder extends RecyclerView.ViewHolder {

  public final VerseView verseView;

  public VerseViewHolder(VerseView view) {
    super(view);
    this.verseView = view;
  }
}
