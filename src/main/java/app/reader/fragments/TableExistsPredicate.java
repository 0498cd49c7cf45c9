/*
 * Predicate over translation slugs that treats three built-in slugs as present and checks any
 * other slug against sqlite_master for a table of the same name. The query runs on the fragment's
 * readable database, and each path closes the cursor before returning.
 */
package app.reader.fragments;

import android.database.Cursor;

import app.delegate.DbHelper;
import q6.DatabaseOpenHelper;
import notification.UiHelper;

import java.util.function.Predicate;

// ─────────────────────────────────────────────────────────────────────────────
// Predicate: true for bundled translation slugs or when a table with that name exists
// ─────────────────────────────────────────────────────────────────────────────
public final class TableExistsPredicate implements Predicate {
    public final ReaderSettingsFragment fragment;

    public TableExistsPredicate(ReaderSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object item) {
        ReaderSettingsFragment fragment = this.fragment;
        String slug = (String) item;

        boolean bundled;

        // The three bundled slugs return true without touching the database.
        switch (slug) {
            case "en_101_sahih-international":
            case "ur_201_junagarhi":
            case "en_102_the-clear-quran":
            {
                bundled = true;
                break;
            }
            default:
                bundled = false;
        }

        if (!bundled) {
            DbHelper dbHelper = fragment.dbHelper;
            // The slug is bound as a parameter rather than concatenated, so a slug with quotes
            // still matches only a table of exactly that name.
            String query = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?";

            Cursor cursor = ((DatabaseOpenHelper) dbHelper.openHelper).getReadableDatabase().rawQuery(query, new String[] {slug});

            if (cursor != null) {
                int count;
                try {
                    count = cursor.getCount();
                } catch (Throwable th) {
                    // If reading the count fails, the cursor is closed with the error attached and
                    // the same throwable propagates to the caller.
                    try {
                        throw th;
                    } finally {
                        UiHelper.closeSafely(cursor, th);
                    }
                }
                // Any matching row means the table exists; for a slug "xy" with a table "xy",
                // count is 1 and the result is true.
                if (count > 0) {
                    UiHelper.closeSafely(cursor, null);
                    return true;
                } else {
                    UiHelper.closeSafely(cursor, null);
                }
            } else {
                // A null cursor is treated as "no table" and yields false.
                UiHelper.closeSafely(cursor, null);
            }

            return false;
        }

        return true;
    }
}
