package util;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.activity.BackPressClickListener;

import base.SessionHolder;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Screen helpers of the readers.
 */
public final class ReaderHelper {

    /**
     * Makes the layout's R.id.toolbar the action bar, with the given title and an up arrow that
     * goes back.
     */
    public static void setupToolbar(SessionHolder activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(activity));
    }

    /** The translations of the reader's data file (assets/reader/quran_sample.json). */
    public static final String[] DEFAULT_TRANSLATION_SLUGS = {"en_1_sample", "fr_2_sample"};

    /** The reader's translations: the stored selection, or the bundled ones. */
    public static Set getTranslationSlugs(Context context) {
        Set<String> stored = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("reader.translation_slugs", null);
        return new TreeSet<>(stored != null ? stored : Arrays.asList(DEFAULT_TRANSLATION_SLUGS));
    }

    /** The stored reader style (0 when none was stored). */
    public static int getReaderStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("reader.style", 0);
    }
}
