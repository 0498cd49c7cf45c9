/*
 * Caches a group card row's number and name views, stored as the row tag by DuaGroupAdapter.
 */
package app.dua;

import android.widget.TextView;

public final class GroupItemViews {
   public TextView referenceText;
   public TextView nameText;
}
