/*
 * Caches one detail card row's views so DuaListAdapter can reuse them through the row's tag.
 */
package app.dua;

import android.widget.ImageView;
import android.widget.TextView;

public final class DuaItemViews {
   public TextView numberText;
   public TextView arabicText;
   public TextView translationText;
   public TextView referenceText;
   public ImageView shareButton;
   public ImageView starButton;
}
