/*
 * Loads dua groups in the background as a list of QuranVerseInfo built from each row's id and
 * English title. The type chosen at construction picks the query: 0 returns only groups that hold
 * at least one dua marked fav=1, and any other value returns every group ordered by id. With no
 * rows the result is null, and because DatabaseLoader reloads whenever its result is null, each
 * start then runs the query again.
 */
package app.database2;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import model.QuranVerseInfo;

public final class DuaGroupLoader extends DatabaseLoader {
    public final int type;

    public DuaGroupLoader(Context context, int i) {
        super(context);
        this.type = i;
    }

    @Override
    public final Object loadInBackground() {
        // Every value other than 0 falls to the default branch.
        switch (this.type) {
            case 0:
                Cursor cursor = null;
                ArrayList arrayList = null;
                try {
                    // The subquery collects group_id from favourite duas, and IN drops duplicate
                    // groups; this query has no ORDER BY.
                    cursor = this.dbHelper.database.rawQuery("SELECT _id, en_title FROM dua_group WHERE _id IN (SELECT group_id FROM dua WHERE fav=?)", new String[]{"1"});
                    // The list is only created once a first row exists, so an empty result gives
                    // null rather than an empty list.
                    if (cursor != null && cursor.moveToFirst()) {
                        arrayList = new ArrayList();
                        do {
                            arrayList.add(new QuranVerseInfo(cursor.getInt(0), cursor.getString(1)));
                        } while (cursor.moveToNext());
                    }
                    return arrayList;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            default:
                Cursor cursor2 = null;
                ArrayList arrayList2 = null;
                try {
                    // Reads every row of dua_group, sorted by _id ascending.
                    cursor2 = this.dbHelper.database.query("dua_group", new String[]{"_id", "en_title"}, null, null, null, null, "_id");
                    if (cursor2 != null && cursor2.moveToFirst()) {
                        arrayList2 = new ArrayList();
                        do {
                            arrayList2.add(new QuranVerseInfo(cursor2.getInt(0), cursor2.getString(1)));
                        } while (cursor2.moveToNext());
                    }
                    return arrayList2;
                } finally {
                    if (cursor2 != null) {
                        cursor2.close();
                    }
                }
        }
    }
}
