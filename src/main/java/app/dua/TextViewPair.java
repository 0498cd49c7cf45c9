/*
 * A plain holder pairing a label TextView with a value TextView.
 */
package app.dua;

import android.widget.TextView;

public final class TextViewPair {
   public TextView labelText;
   public TextView valueText;
}
