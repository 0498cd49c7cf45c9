package app.download3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The Quran database "quran_db" that QuranReadingActivity downloads (quran_db.zip, unpacked into
 * getDatabasePath("quran_db")). Nothing creates it here, so it is opened only once the file is
 * there. Its tables, one row per aya in aya order:
 * <pre>
 * quran  (sura_num INTEGER, sura TEXT, aya_num INTEGER, aya TEXT, search_aya TEXT, page_aya INTEGER)
 * tafsir (sura_num INTEGER, aya_num INTEGER, book INTEGER, text TEXT)   -- book = index in tafsir_books
 * maani  (sura_num INTEGER, aya_num INTEGER, text TEXT)
 * e3rab  (sura_num INTEGER, aya_num INTEGER, text TEXT)
 * </pre>
 * sura is the sura's name, aya the shown text, search_aya the text searched (lower case), page_aya
 * the mushaf page. quran holds every sura 1..114: the sura and aya spinners are built from it.
 */
public final class QuranDatabase extends SQLiteOpenHelper {
    public static QuranDatabase instance;

    public QuranDatabase(Context context) {
        super(context, "quran_db", null, 1);
    }

    public static synchronized QuranDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new QuranDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Aya count of each sura; index 0 is sura 1. */
    public ArrayList<Integer> getAyaCounts() {
        ArrayList<Integer> counts = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM quran GROUP BY sura_num ORDER BY sura_num", null);
        while (cursor.moveToNext()) {
            counts.add(cursor.getInt(0));
        }
        cursor.close();
        return counts;
    }

    /** Name of each sura; index 0 is sura 1. */
    public ArrayList<String> getSuraNames() {
        return texts("SELECT sura FROM quran GROUP BY sura_num ORDER BY sura_num");
    }

    /** The tafsir of each aya of a sura (1-based) from one book. */
    public ArrayList<String> getTafsir(int sura, int book) {
        return texts("SELECT text FROM tafsir WHERE sura_num = ? AND book = ? ORDER BY aya_num", String.valueOf(sura), String.valueOf(book));
    }

    /** The word meanings of each aya of a sura (1-based). */
    public ArrayList<String> getSuraMeanings(int sura) {
        return texts("SELECT text FROM maani WHERE sura_num = ? ORDER BY aya_num", String.valueOf(sura));
    }

    /** The i'rab of each aya of a sura (1-based). */
    public ArrayList<String> getE3rab(int sura) {
        return texts("SELECT text FROM e3rab WHERE sura_num = ? ORDER BY aya_num", String.valueOf(sura));
    }

    public ArrayList<String> texts(String sql, String... args) {
        ArrayList<String> texts = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(0));
        }
        cursor.close();
        return texts;
    }
}
