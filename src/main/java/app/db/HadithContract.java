package app.db;

import android.net.Uri;

public abstract class HadithContract  {


    /**
     * The authority ReminderContentProvider is declared under in the manifest.
     */
    private static final String contentAuthority = "com.allevia.ghamdi.hadith";
    public static final Uri contentUri = Uri.parse("content://" + contentAuthority);


}
