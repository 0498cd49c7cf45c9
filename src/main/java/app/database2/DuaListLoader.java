/*
 * Loads the duas of one group in the background as a list of QuranVerseInfo with id, favourite
 * flag, Arabic text, English translation and reference. Type 0 keeps only rows with fav = 1, and
 * any other type returns all rows of the group. Unlike DuaGroupLoader, the result is an empty
 * list, never null, when nothing matches.
 */
package app.database2;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import model.QuranVerseInfo;

public final class DuaListLoader extends DatabaseLoader {
    public final int type;
    /**
     * Must be set before the load runs; until then it is 0 and the selection becomes group_id=0.
     */
    public int groupId;

    public DuaListLoader(Context context, int i) {
        super(context);
        this.type = i;
    }

    @Override
    public final Object loadInBackground() {
        List<QuranVerseInfo> duas;
        List<QuranVerseInfo> duas1;
        switch (this.type) {
            case 0:
                Cursor cursor = null;
                try {
                    // The int is joined into the selection text, so groupId 7 gives "group_id=7
                    // AND fav= 1".
                    cursor = this.dbHelper.database.query("dua", new String[]{"_id", "fav", "ar_dua", "en_translation", "en_reference"}, "group_id=" + this.groupId + " AND fav= 1", null, null, null, null);
                    duas = new ArrayList<>();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // _id is read as a string and parsed, and fav becomes true only when
                            // it equals 1; a value of 2 reads as false.
                            duas.add(new QuranVerseInfo(Integer.parseInt(cursor.getString(0)), cursor.getInt(1) == 1, cursor.getString(2), cursor.getString(3), cursor.getString(4)));
                        } while (cursor.moveToNext());
                    }
                } finally {
                    // Closing in finally frees the cursor before the list is returned, even if a
                    // row throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return duas;
            default:
                Cursor cursor1 = null;
                try {
                    // Same columns as the favourites branch, but filtered on the group alone.
                    cursor1 = this.dbHelper.database.query("dua", new String[]{"_id", "fav", "ar_dua", "en_translation", "en_reference"}, "group_id=" + this.groupId, null, null, null, null);
                    duas1 = new ArrayList<>();
                    if (cursor1 != null && cursor1.moveToFirst()) {
                        do {
                            duas1.add(new QuranVerseInfo(Integer.parseInt(cursor1.getString(0)), cursor1.getInt(1) == 1, cursor1.getString(2), cursor1.getString(3), cursor1.getString(4)));
                        } while (cursor1.moveToNext());
                    }
                } finally {
                    if (cursor1 != null) {
                        cursor1.close();
                    }
                }
                return duas1;
        }
    }
}
