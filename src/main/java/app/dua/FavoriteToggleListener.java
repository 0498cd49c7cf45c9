/*
 * Handles the star button on DuaListAdapter rows. A click flips the captured item's favorite state
 * and writes the new fav value to the dua table row whose _id equals the displayed number. The
 * star icon and the item's enabled flag change only when exactly one row was updated.
 */
package app.dua;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.DatabaseHelper;

import model.QuranVerseInfo;

public final class FavoriteToggleListener implements View.OnClickListener {
   public final DuaListAdapter adapter;
   public final QuranVerseInfo dua;
   public final View view;
   public final DuaItemViews holder;

   public FavoriteToggleListener(DuaListAdapter adapter, QuranVerseInfo dua, View view, DuaItemViews holder) {
      this.adapter = adapter;
      this.dua = dua;
      this.view = view;
      this.holder = holder;
   }

   @Override
   public void onClick(View v) {
      // The new state is the inverse of the item's current flag.
      boolean isFavorite = !this.dua.enabled;
      if (this.adapter.dbHelper == null) {
         // The adapter's helper is created on first use and reused by later clicks.
         this.adapter.dbHelper = new DatabaseHelper(this.view.getContext().getApplicationContext(), 1);
      }
      SQLiteDatabase db = this.adapter.dbHelper.getReadableDatabase();
      ContentValues values = new ContentValues();
      values.put("fav", isFavorite);
      // The id comes from the shown number text, so showing "12" updates the row with _id 12.
      int rows = db.update("dua", values, "_id = ?", new String[]{this.holder.numberText.getText().toString()});
      // If zero or several rows matched, the icon and flag stay as they were, leaving the display
      // matching the stored state.
      if (rows == 1) {
         if (isFavorite) {
            this.holder.starButton.setImageResource(com.allevia.ghamdi.R.drawable.ic_star_black);
         } else {
            this.holder.starButton.setImageResource(com.allevia.ghamdi.R.drawable.ic_star_empty);
         }

         this.dua.enabled = isFavorite;
      }
   }
}
