package app.reader.list;

import androidx.recyclerview.widget.l_2;

import app.reader.ui.VerseView;

public final class VerseViewHolder extends l_2 {

  /**
   * Keeps the VerseView typed, so binding reaches it without a cast.
   */
  public final VerseView verseView;

  public VerseViewHolder(VerseView view) {
    super(view);
    this.verseView = view;
  }
}
