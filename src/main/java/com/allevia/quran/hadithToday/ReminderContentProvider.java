/*
 * Exposes one SQLite table through a ContentProvider, mapping six URI patterns to integer codes
 * that every CRUD method switches on. onCreate builds the database helper, and each other method
 * opens a database from it per call. Collection URIs for notes and alerts filter on the type
 * column through typed and typedArgs. Item URIs filter on the numeric _id taken from the last path
 * segment. The "all" patterns are served only by query and getType. Writes notify observers on the
 * request URI, while query cursors listen on HadithContract.contentUri.
 */
package com.allevia.quran.hadithToday;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

import androidx.annotation.Nullable;

import app.util.StringAndLocaleUtils;

import app.db.AppDatabaseHelper;
import app.db.HadithContract;

/**
 * Serves the "reminders" table of reminderData.db under the authority com.allevia.ghamdi.hadith.
 * Notes, alerts and "all" rows share this one table, and query(), update() and delete() separate
 * them on the collection URIs, using the type column.
 */
public class ReminderContentProvider extends ContentProvider
{
    /**
     * Codes 1, 3 and 5 are collections and 2, 4 and 6 are single rows. "#" matches only a numeric
     * segment, so "note/abc" yields NO_MATCH, which getType answers with null and the other
     * methods reject by throwing.
     */
    public static final UriMatcher uriMatcher;

    static
    {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI("com.allevia.ghamdi.hadith", "note", 1);
        uriMatcher.addURI("com.allevia.ghamdi.hadith", "note/#", 2);
        uriMatcher.addURI("com.allevia.ghamdi.hadith", "alert", 3);
        uriMatcher.addURI("com.allevia.ghamdi.hadith", "alert/#", 4);
        uriMatcher.addURI("com.allevia.ghamdi.hadith", "all", 5);
        uriMatcher.addURI("com.allevia.ghamdi.hadith", "all/#", 6);
    }

    /**
     * Built in onCreate, which the platform runs before any CRUD call. Each method takes a
     * readable or writable database from it per call and never closes it.
     */
    public AppDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new AppDatabaseHelper(getContext(), "reminderData.db", null, 1, 0);

        return false;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsUpdated = 0;

        // Only codes 1 to 4 are accepted, so an update through "all" throws. Collection updates
        // AND a type filter with the caller's selection.
        switch (uriMatcher.match(uri)) {
            case 1:
                // Example: selection "done = ?" with args {"1"} runs as "(done = ?) AND type = ?"
                // with {"1", "note"}.
                rowsUpdated = db.update("reminders", values, typed(selection), typedArgs(selectionArgs, "note"));
                break;
            case 2:
                // For .../note/7 with selection "title = ?", the clause becomes "_id = 7 AND title
                // = ?". The caller's args bind unchanged, and no type filter is added, so the row
                // is matched by _id alone whatever its type.
                String noteId = StringAndLocaleUtils.concat("_id = ", uri.getLastPathSegment());
                if (!TextUtils.isEmpty(selection))
                {
                    noteId += " AND " + selection;
                }
                rowsUpdated = db.update("reminders", values, noteId, selectionArgs);
                break;
            case 3:
                rowsUpdated = db.update("reminders", values, typed(selection), typedArgs(selectionArgs, "alert"));
                break;
            case 4:
                String alertId = StringAndLocaleUtils.concat("_id = ", uri.getLastPathSegment());
                if (!TextUtils.isEmpty(selection))
                {
                    alertId += " AND " + selection;
                }
                rowsUpdated = db.update("reminders", values, alertId, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Observers are told only when at least one row changed. With no context or resolver, the
        // call returns 0 instead of the count.
        if (rowsUpdated > 0) {
            final Context context = getContext();
            if (context == null)
                return 0;
            final ContentResolver resolver = context.getContentResolver();
            if (resolver == null)
                return 0;
            resolver.notifyChange(uri, null);
        }
        return rowsUpdated;
    }

    /**
     * The caller's selection ANDed with a type filter, whose value typedArgs binds last.
     */
    private static String typed(String selection) {
        // A null or "" selection gives "type = ?". "a = 1 OR b = 2" gives "(a = 1 OR b = 2) AND
        // type = ?", and the parentheses keep the OR from escaping the type filter.
        return TextUtils.isEmpty(selection) ? "type = ?" : "(" + selection + ") AND type = ?";
    }

    private static String[] typedArgs(String[] selectionArgs, String type) {
        // Null args give a one-slot array. Otherwise Arrays.copyOf returns a new array one longer,
        // so {"x"} becomes {"x", null} and then {"x", "note"}, and the caller's array is left
        // untouched.
        String[] args = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        args[args.length - 1] = type;
        return args;
    }

    @Nullable
    @Override
        public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder)
        {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // SQLiteQueryBuilder ANDs each appendWhere clause with the caller's selection. For
        // example, "note" with selection "done = 1" runs WHERE (type = 'note') AND (done = 1).
        switch (uriMatcher.match(uri)) {
            case 1://Group 1: Notes
                queryBuilder.setTables("reminders");
                queryBuilder.appendWhere("type = 'note'");
                break;
            case 2://Note ID
                queryBuilder.setTables("reminders");
                // The matcher's "#" guarantees the segment is digits. No type is checked, so
                // .../note/5 returns row 5 even if that row is an alert.
                queryBuilder.appendWhere("_id = " + uri.getLastPathSegment());
                break;
            case 3://Group 2: Alerts
                queryBuilder.setTables("reminders");
                queryBuilder.appendWhere("type = 'alert'");
                break;
            case 4://Alert ID
                queryBuilder.setTables("reminders");
                queryBuilder.appendWhere("_id = " + uri.getLastPathSegment());
                break;
            case 5://Group 3: ALl
                // No where clause is appended, so rows of every type come back, limited only by
                // the caller's selection.
                queryBuilder.setTables("reminders");
                break;
            case 6://Any ID
                queryBuilder.setTables("reminders");
                queryBuilder.appendWhere("_id = " + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // The cursor is registered on HadithContract.contentUri, not on the request URI. It hears
        // of changes only when a notification reaches that URI, whereas the write methods here
        // notify the URI they were called with.
        cursor.setNotificationUri(getContext().getContentResolver(), HadithContract.contentUri);
        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // Collections map to "dir" types and single rows to "item" types. An unmatched URI yields
        // null rather than an exception.
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/com.allevia.ghamdi.hadith/note"; // Multiple records in Group 1: Notes
            case 2:
                return "vnd.android.cursor.item/com.allevia.ghamdi.hadith/note"; // Single record in Group 1:  Note
            case 3:
                return "vnd.android.cursor.dir/com.allevia.ghamdi.hadith/alert"; // Multiple records in Group 2: Alert
            case 4:
                return "vnd.android.cursor.item/com.allevia.ghamdi.hadith/alert"; // Single record in Group 2: Alert
            case 5:
                return "vnd.android.cursor.dir/com.allevia.ghamdi.hadith/all"; // Multiple records in Group 3: ALl
            case 6:
                return "vnd.android.cursor.item/com.allevia.ghamdi.hadith/all"; // Single record in Group 3:  All

            default:
                return null;
        }
    }

    @Nullable
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // Context and resolver are checked before anything is written, so without them no row is
        // inserted and null is returned.
        final Context context = getContext();
        if (context == null)
            return null;
        final ContentResolver resolver = context.getContentResolver();
        if (resolver == null)
            return null;

        SQLiteDatabase db;
        long id;

        // Only the note and alert collections accept inserts. The type column is not set here, so
        // a row's type comes solely from the caller's values.
        if (uriMatcher.match(uri) == 1 || uriMatcher.match(uri) == 3) {
            db = dbHelper.getWritableDatabase();
            id = db.insert("reminders", null, values);
            resolver.notifyChange(uri, null);
            // For .../note with a new row id of 12, the result is .../note/12.
            return ContentUris.withAppendedId(uri, id);
        } else {
            throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsDeleted;

        // The checks come before the switch, so without a context or resolver nothing is deleted
        // and 0 is returned.
        final Context context = getContext();
        if (context == null)
            return 0;
        final ContentResolver resolver = context.getContentResolver();
        if (resolver == null)
            return 0;

        switch (uriMatcher.match(uri)) {
            case 1:
                // With a null selection, every note is deleted, and only notes.
                rowsDeleted = db.delete("reminders", typed(selection), typedArgs(selectionArgs, "note"));
                break;
            case 2:
                // Same clause building as in update: .../note/3 plus selection "x = ?" deletes
                // where "_id = 3 AND x = ?", without any type filter.
                String noteId = StringAndLocaleUtils.concat("_id = ", uri.getLastPathSegment());
                if (!TextUtils.isEmpty(selection)) {
                    noteId += " AND " + selection;
                }
                rowsDeleted = db.delete("reminders", noteId, selectionArgs);
                break;
            case 3:
                rowsDeleted = db.delete("reminders", typed(selection), typedArgs(selectionArgs, "alert"));
                break;
            case 4:
                String alertId = StringAndLocaleUtils.concat("_id = ", uri.getLastPathSegment());
                if (!TextUtils.isEmpty(selection)) {
                    alertId += " AND " + selection;
                }
                rowsDeleted = db.delete("reminders", alertId, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Unlike update, observers are notified even when rowsDeleted is 0.
        resolver.notifyChange(uri, null);
        return rowsDeleted;
    }
}
