/*
 * Opens an SQLite database whose schema depends on the variant field: variant 0 gets a reminders
 * table, variant 1 a ReadHistory table, and any other value a labels table plus a details table.
 * The three reader methods each open the readable database, walk a SELECT * over details from the
 * first row, then close the cursor and the database before returning. Version changes drop and
 * recreate the variant's tables instead of migrating them.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.AzkarItem;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Fixed at construction, and onCreate, onUpgrade and onDowngrade all branch on it, so one
     * helper instance manages exactly one schema.
     */
    public final int variant;

    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int variant) {
        super(context, name, factory, version);

        this.variant = variant;
    }

    /**
     * Uses schema version 1 and no cursor factory, and sets variant 2, which falls to the default
     * branch and so manages the labels and details tables.
     */
    public AppDatabaseHelper(Context context, String name) {
        super(context, name, null, 1);

        variant = 2;
    }

    /**
     * Reads columns by position, which follows the details table's CREATE order (detid, detname,
     * detcounter), so index 1 is detname and index 2 is detcounter. An empty table leaves
     * moveToFirst false and returns an empty list.
     */
    public ArrayList<AzkarItem> getDetails(){
        ArrayList<AzkarItem> detailitems=new ArrayList<AzkarItem>();

        SQLiteDatabase db=this.getReadableDatabase();
        Cursor detailcursor=db.rawQuery("SELECT  * FROM details", null);
        String detname;
        int detcounter;

        if(detailcursor.moveToFirst()){
            do{

                detname=detailcursor.getString(1);
                detcounter=detailcursor.getInt(2);
                // Every item gets 0 as its first constructor argument.
                detailitems.add(new AzkarItem(0,detcounter,detname));
            }while (detailcursor.moveToNext());
        }
        detailcursor.close();
        // Closing the database after each read means the next call reopens it through
        // getReadableDatabase.
        db.close();

        return detailitems;

    }

    public void getDetailCounters(){
        ArrayList<String> detailcounter=new ArrayList<String>();

        SQLiteDatabase db=this.getReadableDatabase();

        Cursor detailcursor=db.rawQuery("SELECT  * FROM details", null);
        if(detailcursor.moveToFirst()){
            do{

                detailcounter.add(detailcursor.getString(2));

            }while (detailcursor.moveToNext());
        }
        detailcursor.close();
        db.close();
    }

    public void getDetailNames(){
        ArrayList<String> detailnames=new ArrayList<String>();

        SQLiteDatabase db=this.getReadableDatabase();

        Cursor detailcursor=db.rawQuery("SELECT  * FROM details", null);

        if(detailcursor.moveToFirst()){
            do{

                detailnames.add(detailcursor.getString(1));

            }while (detailcursor.moveToNext());
        }
        detailcursor.close();
        db.close();
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        switch (variant) {
            case 0:
                db.execSQL("CREATE TABLE reminders(_id INTEGER PRIMARY KEY, type TEXT, title TEXT, content TEXT, frequency TEXT, time LONG)");
                break;
            case 1:
                db.execSQL("CREATE TABLE ReadHistory (_id INTEGER PRIMARY KEY,ReadType INTEGER,ReaderStyle INTEGER,JuzNumber INTEGER,ChapterNumber INTEGER,FromVerseNumber INTEGER,ToVerseNumber INTEGER,Date TEXT)");
                break;
            default:
                db.execSQL("CREATE TABLE labels(id INTEGER PRIMARY KEY,name TEXT NOT NULL UNIQUE,detcounter TEXT)");
                db.execSQL("CREATE TABLE details(detid INTEGER PRIMARY KEY,detname TEXT NOT NULL UNIQUE,detcounter TEXT)");
                break;
        }
    }

    /**
     * Only variant 1 treats a lower stored version like an upgrade and rebuilds ReadHistory. The
     * other variants defer to SQLiteOpenHelper, whose default downgrade throws.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (variant) {
            case 1:
                onUpgrade(db, oldVersion, newVersion);
                break;
            default:
                super.onDowngrade(db, oldVersion, newVersion);
                break;
        }
    }

    /**
     * Each branch drops and recreates its tables, so every stored row is lost when the version
     * number rises.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (variant) {
            case 0:
                db.execSQL("DROP TABLE IF EXISTS reminders");
                db.execSQL("CREATE TABLE reminders(_id INTEGER PRIMARY KEY, type TEXT, title TEXT, content TEXT, frequency TEXT, time LONG)");
                break;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS ReadHistory");
                db.execSQL("CREATE TABLE ReadHistory (_id INTEGER PRIMARY KEY,ReadType INTEGER,ReaderStyle INTEGER,JuzNumber INTEGER,ChapterNumber INTEGER,FromVerseNumber INTEGER,ToVerseNumber INTEGER,Date TEXT)");
                break;
            default:
                db.execSQL("DROP TABLE IF EXISTS labels");
                db.execSQL("DROP TABLE IF EXISTS details");
                // Reusing onCreate keeps the rebuilt labels and details tables identical to a
                // fresh install.
                onCreate(db);
                break;
        }
    }
}
