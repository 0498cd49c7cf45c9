/*
 * Gives the app one shared SQLiteOpenHelper that copies the bundled hisnul.sqlite3 asset into the
 * app's databases folder and keeps a read-write connection to that copy. getInstance builds the
 * helper once and records the static databasePath. It then calls openDatabase, which probes for
 * the copy, runs copyDatabase when the probe fails and caches the connection in database. A second
 * constructor picks a file name and version from type. getAzkarByCategory reads a separate
 * azkar.sqlite file by path. onUpgrade re-copies the asset on a version rise unless type is 0.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.model.AzkarItem;
import logging.AppLogger;

public final class DatabaseHelper  extends SQLiteOpenHelper {
	
	/**
	 * Set by the first getInstance call and returned by every later one; nothing else here assigns
	 * it.
	 */
	public static DatabaseHelper instance;
	/**
	 * Absolute path of the helper's own database file, written by getInstance; openDatabase and
	 * copyDatabase append the asset name to it to form the copy's path.
	 */
	public static String databasePath;
	/**
	 * Connection shared by openDatabase, getAzkarByCategory and close; openDatabase reuses it
	 * whenever it is non-null.
	 */
	public SQLiteDatabase database;
	public Context context;
	/**
	 * 1 for helpers from the name/version constructor and so from getInstance; it selects the
	 * branches of onUpgrade and close and the second constructor's file name and version.
	 */
	public final int type;
	
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
						  int version) {
		super(context, name, factory, version);
		this.type = 1;
	}

    private void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void initTables(SQLiteDatabase db) {
    }

    private void initIndexes(SQLiteDatabase db) {
    }
	
	@Override
    public final void onCreate(SQLiteDatabase db) {
		// Neither branch creates a schema; the data arrives only through copyDatabase.
		if(type == 1) return;
    }
	
	@Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (type) {
			case 0:
				break;
			default:
				// Only a real version rise re-copies the asset over the earlier copy; an
				// IOException is logged and turned into an Error that stops the upgrade.
				if (newVersion > oldVersion) {
	                try {
	                	copyDatabase();
	                } catch (IOException e) {
	                	AppLogger.getInstance().log(" Error copying database on upgrade " + e.toString());
	                    throw new Error("Error copying database!");
	                }
	            }
				break;
		}
    }
	
	public static DatabaseHelper getInstance(Context context) {
		// Later calls return the same helper and ignore their context argument; the application
		// context is kept rather than the caller's.
		if (instance == null) {
			Context appContext = context.getApplicationContext();
			DatabaseHelper helper = new DatabaseHelper(appContext, "hisnul.sqlite3", null, 1);
			helper.context = appContext;
			databasePath = appContext.getDatabasePath(helper.getDatabaseName()).getAbsolutePath();
			// Opening here means the asset is copied, if needed, before the first caller receives
			// the helper.
			helper.openDatabase();
			instance = helper;
		}
		return instance;
	}
	
	@Override
	public void close() {
		switch (type) {
			case 1:
				closeDatabase();
				break;
			default:
				super.close();
		}
	}

	private synchronized void closeDatabase()
	{
	    if(database != null){
	        database.close();
	    }
	    super.close();
	}
	public DatabaseHelper(Context context, int type) {
		super(context, (type ==1 ? "hisnul.sqlite3hisnul.sqlite3":"azkar.sqlite"), null , type == 1? 2: 6);
        this.type = type;
        // context is kept only for types other than 1, so a type 1 helper made here has none for
        // getAzkarByCategory or copyDatabase.
        if (type != 1)
			this.context = context;
	}

	public ArrayList<AzkarItem> getAzkarByCategory(int azkarCategoryId) {
		ArrayList<AzkarItem> result = new ArrayList<>();

		// The azkar file is found by name in the app's databases folder, independent of the
		// helper's own name, and is reopened whenever the shared connection is missing or closed.
		String azkar_db_path = context.getDatabasePath("azkar.sqlite").getPath();
		if (database == null || !database.isOpen())
			database = SQLiteDatabase.openDatabase(azkar_db_path, null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = database.rawQuery("SELECT * FROM Azkaar Where Category =" + azkarCategoryId, null);

		// With no matching rows, moveToFirst fails, isAfterLast is true and an empty list is
		// returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Columns are read by position: 0 is the id, 1 the text, 2 is skipped and 3 is the
			// repeat count, so the Azkaar table's column order must stay as it is.
			int index = 0;
			int id = cursor.getInt(index++);
			String text = cursor.getString(index++);
			index++;
			int repeat = cursor.getInt(index++);

			AzkarItem Azkar_item = new AzkarItem(id, repeat, text);
			result.add(Azkar_item);
			cursor.moveToNext();
		}
		cursor.close();
		if (database != null)
		{
			// database keeps pointing at the closed connection afterwards; the isOpen test above
			// reopens it on the next call.
			database.close();
		}

		return result;

	}

	// The copied database file sits at the helper's own database path with the asset name appended.
	public SQLiteDatabase openDatabase(){
		String myPath = databasePath + "hisnul.sqlite3";
		if(database == null){
			boolean databaseExist = false;
			try {
				// The probe opens the copy read-only; an SQLException, raised when the file is
				// missing or unreadable, leaves databaseExist false.
				SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(databasePath + "hisnul.sqlite3", null, SQLiteDatabase.OPEN_READONLY);
				databaseExist = true;
				if (checkDB != null) {
					checkDB.close();
				}
			} catch (SQLException e) {
                AppLogger.getInstance().log(" Error while checking db "+e.toString());
			}
			if (databaseExist == false) {
				// Letting SQLiteOpenHelper open its own database first makes sure the databases
				// folder exists before the copy is written into it.
				this.getReadableDatabase();
				try {
					copyDatabase();
				} catch (IOException e) {
                    AppLogger.getInstance().log(" Error copying database "+e.toString());
					throw new Error("Error copying database!");
				}
			}
			database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}
		return database;
	}

	/**
	 * Streams the asset in 1024-byte chunks to the copy's path, replacing any file there; a read
	 * of 0 or -1 ends the loop. A 2500-byte asset is written as 1024, 1024 and 452 bytes.
	 */
	public void copyDatabase() throws IOException {
		InputStream externalDbStream = context.getAssets().open("hisnul.sqlite3");
		String outFileName = databasePath +"hisnul.sqlite3";

		OutputStream localDbStream = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = externalDbStream.read(buffer)) > 0) {
			localDbStream.write(buffer, 0, bytesRead);
		}
		localDbStream.close();
		externalDbStream.close();
	}
}
