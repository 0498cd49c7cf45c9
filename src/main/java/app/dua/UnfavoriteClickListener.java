/*
 * Handles the star button on DuaAdapter cards. A click removes the item at the captured position
 * from the adapter's list and notifies the RecyclerView. It then sets fav to false in the dua
 * table for the row whose _id matches the displayed number. The star is shown empty only if
 * exactly one row changed.
 */
package app.dua;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.allevia.ghamdi.R;

import app.database.DatabaseHelper;

public final class UnfavoriteClickListener implements View.OnClickListener {
   public final DuaAdapter adapter;
   public final int position;
   public final DuaViewHolder holder;

   public UnfavoriteClickListener(DuaAdapter adapter, int position, DuaViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      // Remove the row and refresh the positions that follow it
      this.adapter.items.remove(this.position);
      this.adapter.notifyItemRangeRemoved(this.position, 1);
      this.adapter.notifyItemRangeChanged(this.position, this.adapter.items.size(), null);
      // A new helper is created on every click, and its database is closed after the update.
      DatabaseHelper dbHelper = new DatabaseHelper(view.getContext().getApplicationContext(), 1);
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      ContentValues values = new ContentValues();
      values.put("fav", false);
      // The id comes from the number text, so showing "7" targets the row with _id 7.
      int rows = db.update("dua", values, "_id LIKE ?", new String[]{this.holder.numberText.getText().toString()});
      db.close();
      if (rows == 1) {
         this.holder.starButton.setImageResource(R.drawable.ic_star_empty);
      }

      this.adapter.getItemCount();
   }
}
