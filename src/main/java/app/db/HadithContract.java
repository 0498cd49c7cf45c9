package app.db;

import android.net.Uri;

public abstract class HadithContract  {


    /**
     * No provider answers these URIs unless this string matches the provider's declared authority.
     */
    private static final String contentAuthority = "hadith.provider.example";
    public static final Uri contentUri = Uri.parse("content://" + contentAuthority);


}
